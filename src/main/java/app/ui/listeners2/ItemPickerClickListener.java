/*
 * Click handler on the archive dashboard that shows a rounded list dialog of twenty localized
 * duration labels. The labels come from the fragment's session strings, in getter order from
 * getMonth6 to getMonth120. Tapping a row hands the adapter, the label view and the shared
 * AtomicInteger to DurationPickerListener. The empty negative button uses
 * ArchiveExpiryPickerCancelListener.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

public final class ItemPickerClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    /**
     * Not changed here; it is passed on to DurationPickerListener.
     */
    public final TextView label;
    /**
     * Passed as it is to DurationPickerListener. As an AtomicInteger it gives the caller and that
     * listener one shared value across callbacks.
     */
    public final AtomicInteger selection;

    public ItemPickerClickListener(ArchiveDashboardFragment fragment, TextView label, AtomicInteger selection) {
        this.fragment = fragment;
        this.label = label;
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        // A new adapter is built on each click, so the rows come from the current strings every
        // time the dialog opens. select_dialog_item is the platform's single-line row layout for
        // list dialogs.
        ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.select_dialog_item);
        // The labels are added one by one in a fixed order, so position 0 is the first label and
        // position 19 the last.
        adapter.add(ApiClient.getStrings(fragment.session).getMonth6());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth12());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth18());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth24());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth30());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth36());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth42());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth48());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth54());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth60());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth66());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth72());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth78());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth84());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth90());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth96());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth102());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth108());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth114());
        adapter.add(ApiClient.getStrings(fragment.session).getMonth120());
        // Because the dialog is cancelable, back or an outside tap closes it without calling
        // DurationPickerListener. That listener gets this same adapter, label and AtomicInteger,
        // so the positions it receives index the twenty entries above.
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle("").setCancelable(true)
                .setAdapter(adapter, new DurationPickerListener(adapter, label, selection))
                .setNegativeButton("", ArchiveExpiryPickerCancelListener.INSTANCE).show();
    }
}
