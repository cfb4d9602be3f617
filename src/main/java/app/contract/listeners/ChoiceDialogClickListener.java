/*
 * Opens a Material dialog listing the adapter's entries. A pick goes to a DurationSelectListener
 * that gets the same adapter, TextView and AtomicInteger, so the chosen index and label end up in
 * objects the calling activity already holds.
 */
package app.contract.listeners;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.contract.ContractFileDetailsActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    public final ContractFileDetailsActivity activity;
    public final ArrayAdapter adapter;
    public final TextView textView;
    public final AtomicInteger selectedIndex;

    public ChoiceDialogClickListener(ContractFileDetailsActivity activity, ArrayAdapter adapter, TextView textView, AtomicInteger selectedIndex) {
        this.activity = activity;
        this.adapter = adapter;
        this.textView = textView;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(View v) {
        activity.sessionManager.disableClickTemporarily(v);
        // The negative button uses the shared ContractDetailsCloseListener instance.
        // setCancelable(true) also lets a back press or outside tap close the dialog without
        // calling DurationSelectListener.
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog).setTitle("").setCancelable(true).setAdapter(adapter, new DurationSelectListener(adapter, textView, selectedIndex)).setNegativeButton("", ContractDetailsCloseListener.INSTANCE).show();
    }
}
