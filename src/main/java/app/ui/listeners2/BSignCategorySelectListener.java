package app.ui.listeners2;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welnolia.banjiapp.ui.dashboard.fragments.BSignDashboardFragment;

import app.helpers.TextHelpers;
import api.model.signature.SignDocumentDetails;

/**
 * Single-choice handler: shows the picked label and stores the matching document id in
 * selected[0].
 */
public final class BSignCategorySelectListener implements DialogInterface.OnClickListener {
    public final BSignDashboardFragment fragment;
    public final ArrayAdapter adapter;
    public final String[] selected;
    public final TextView label;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        label.setText((String) adapter.getItem(which));
        // The clicked row must line up with documentLists.get(0), so the adapter must list
        // documents in that order. The one-element array lets the caller read the id later.
        selected[0] = ((SignDocumentDetails) TextHelpers.getSignatureItemAt(fragment.fileList.get(0), which)).getDocumentId();
    }

    public BSignCategorySelectListener(BSignDashboardFragment bSignDashboardFragment, ArrayAdapter arrayAdapter, TextView textView, String[] selected) {
        this.fragment = bSignDashboardFragment;
        this.adapter = arrayAdapter;
        this.label = textView;
        this.selected = selected;
    }
}
