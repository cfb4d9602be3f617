/*
 * Opens a cancelable, rounded Material dialog that lists the adapter's items when a view is
 * clicked. A picked item goes to ExpiryOptionListener, which gets the same adapter, label and
 * selection holder, and the negative button uses HomeExpiryDialogCancelListener.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdapterDialogClickListener implements View.OnClickListener {

    public final HomeDashboardFragment host;
    public final ArrayAdapter adapter;
    public final TextView label;
    /**
     * The same holder the caller passed in goes to ExpiryOptionListener, so a choice made in the
     * dialog reaches the caller's object.
     */
    public final AtomicInteger selected;

    public AdapterDialogClickListener(HomeDashboardFragment host, ArrayAdapter adapter, TextView label, AtomicInteger selected) {
        this.host = host;
        this.adapter = adapter;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final void onClick(View v) {
        host.sessionManager.disableClickTemporarily(v);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(host.getActivity(), R.style.RoundedShapeDialog);
        builder.setTitle("").setCancelable(true).setAdapter(adapter, new ExpiryOptionListener(adapter, label, selected)).setNegativeButton("", HomeExpiryDialogCancelListener.INSTANCE).show();
    }
}
