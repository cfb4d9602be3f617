/*
 * Adapter listener bound to the move screen; it only keeps the activity reference and adds no
 * behaviour of its own here.
 */
package m.e.a.j.movefile;

import com.welnolia.banjiapp.ui.moveFile.MoveFileActivity;

import app.movefile.adapter.DocumentCategoryAdapter;

public final class MoveFileAdapterListener implements DocumentCategoryAdapter.OnDocumentCategoryListener {
    public final MoveFileActivity activity;

    public MoveFileAdapterListener(MoveFileActivity activity) {
        this.activity = activity;
    }
}
