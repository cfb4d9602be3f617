/*
 * Opens a rounded list dialog of twenty expiry labels when tapped. The labels come from
 * ApiClient's localized strings, and a tapped row goes to ExpiryChoiceSecondListener together with
 * the adapter, the title view and the shared AtomicInteger. The dialog stays cancelable, and its
 * negative button is closed by the shared DismissDialogClickListener.
 */
package app.archive.folder.actions;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.R;
import com.welnolia.banjiapp.ui.archive.ArchiveFolderDetailActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.network.ApiClient;

import java.util.concurrent.atomic.AtomicInteger;

public final class ExpiryTimeDialogListener implements View.OnClickListener
{
    public final ArchiveFolderDetailActivity activity;
    public final TextView titleView;
    /**
     * An AtomicInteger so the same mutable value object can be shared between this listener, the
     * item listener and the code that created them.
     */
    public final AtomicInteger selectedIndex;

    public ExpiryTimeDialogListener(final ArchiveFolderDetailActivity activity,
                                    final TextView titleView,
                                    final AtomicInteger selectedIndex)
    {
        this.activity = activity;
        this.titleView = titleView;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(final View view)
    {
        // A fresh adapter and dialog are built on every tap, so the labels are read again from
        // ApiClient.getStrings each time.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.select_dialog_item);
        // Insertion order fixes the positions: getMonth6 is position 0, getMonth12 position 1, and
        // so on up to getMonth120 at position 19.
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth6());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth12());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth18());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth24());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth30());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth36());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth42());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth48());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth54());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth60());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth66());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth72());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth78());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth84());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth90());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth96());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth102());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth108());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth114());
        adapter.add(ApiClient.getStrings(activity.preferences).getMonth120());
        new MaterialAlertDialogBuilder(activity, R.style.RoundedShapeDialog)
            .setTitle("")
            .setCancelable(true)
            .setAdapter(adapter, new ExpiryChoiceSecondListener(adapter, titleView, selectedIndex))
            .setNegativeButton("", DismissDialogClickListener.INSTANCE)
            .show();
    }
}
