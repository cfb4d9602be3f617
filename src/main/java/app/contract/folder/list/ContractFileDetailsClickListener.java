/*
 * Handles a tap on a date-change status row by opening the date-change dialog on the activity
 * reached through the adapter's listener.
 */
package app.contract.folder.list;

import android.view.View;

import app.contract.listeners.FileDetailsCallback;

public final class ContractFileDetailsClickListener implements View.OnClickListener {
    public final DateChangeStatusAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        // The adapter's listener must be a FileDetailsCallback, or this cast throws
        // ClassCastException.
        DateChangeStatusAdapter.Listener statusItemListener = (FileDetailsCallback) adapter.listener;

        FileDetailsCallback outerAdapter = (FileDetailsCallback) statusItemListener;
        // The dialog gets that callback's history and the row position captured when this listener
        // was created.
        outerAdapter.outer.activity.showDateChangeDialog("",
                outerAdapter.history,
                position);
    }

    public ContractFileDetailsClickListener(DateChangeStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
