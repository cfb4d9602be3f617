/*
 * Opens the details of a shared-with-me contract when its row is tapped. The document id and file
 * name are read from the adapter's first contracts entry at the captured position and passed to
 * the owning ContractSharedWithMeActivity.
 */
package app.contract.folder.list;

import android.view.View;

import com.welnolia.banjiapp.ui.contract.ContractSharedWithMeActivity;

public final class SharedContractClickListener implements View.OnClickListener {
    public final ShareWithMeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        ShareWithMeAdapter.Listener listener = adapter.listener;

        String documentId = adapter.contracts.get(0).getData().getData().get(position).getDocumentId();
        String documentTitle = adapter.contracts.get(0).getData().getData().get(position).getFileName();

        ContractSharedWithMeActivity outer = (ContractSharedWithMeActivity) listener;
        // When the activity's contract list is empty, the tap stops before anything is opened.
        if (outer.contracts.size() < 1) return;
        outer.openFileDetails(position, documentId, documentTitle, true);
    }

    public SharedContractClickListener(ShareWithMeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
