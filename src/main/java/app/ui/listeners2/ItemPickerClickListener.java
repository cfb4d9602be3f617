package app.ui.listeners2;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.network.ApiClient;
import com.welnolia.banjiapp.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows a fixed list of twenty localized options in a rounded dialog.
 */
public final class ItemPickerClickListener implements View.OnClickListener {
    public final ArchiveDashboardFragment fragment;
    public final TextView label;
    public final AtomicInteger selection;

    public ItemPickerClickListener(ArchiveDashboardFragment fragment, TextView label, AtomicInteger selection) {
        this.fragment = fragment;
        this.label = label;
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        // The adapter is rebuilt on every click, so the options use the strings current at that
        // moment. List positions follow add order: position 0 is pickerOption1 and position 19 is
        // pickerOption20.
        ArrayAdapter adapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.select_dialog_item);
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption1());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption2());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption3());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption4());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption5());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption6());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption7());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption8());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption9());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption10());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption11());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption12());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption13());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption14());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption15());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption16());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption17());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption18());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption19());
        adapter.add(ApiClient.getStrings(fragment.preferences).pickerOption20());
        // Because the dialog is cancelable, back or an outside tap closes it without calling
        // PickerItemSelectListener. That listener gets this same adapter, label and AtomicInteger,
        // so the positions it receives index the twenty entries above.
        new MaterialAlertDialogBuilder(fragment.getActivity(), R.style.RoundedShapeDialog).setTitle("").setCancelable(true)
                .setAdapter(adapter, new PickerItemSelectListener(adapter, label, selection))
                .setNegativeButton("", DismissPickerDialogListener.INSTANCE).show();
    }
}
