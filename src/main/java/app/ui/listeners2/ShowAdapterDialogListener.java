/*
 * Opens a cancelable, rounded Material dialog for the home dashboard that lists the adapter's
 * items. A picked item goes to SpinnerItemClickListener, and the negative button uses
 * DismissYearPickerListener.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ShowAdapterDialogListener implements View.OnClickListener {

    public final HomeDashboardFragment host;
    /**
     * The same adapter fills the dialog rows and goes to SpinnerItemClickListener, so a clicked
     * position refers to the same list.
     */
    public final ArrayAdapter adapter;

    public ShowAdapterDialogListener(HomeDashboardFragment host, ArrayAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        host.sessionManager.disableClickTemporarily(v);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host.getActivity(), R.style.RoundedShapeDialog);
        builder.setTitle("").setCancelable(true).setAdapter(adapter, new SpinnerItemClickListener(host, adapter)).setNegativeButton("", DismissYearPickerListener.INSTANCE).show();
    }
}
