/*
 * Wires the archive folder screen's views into the fields of an ArchiveFolderDetailActivity. The
 * constructor looks up each view by resource ID under the given source view, checks its type and
 * stores it in the matching target field. Lookups run in the order written. A missing or wrongly
 * typed view throws at once, which leaves the fields already bound set and the later ones
 * untouched.
 */
package com.welnolia.banjiapp.ui.archive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import butterknife.internal.Utils;

public class ArchiveFolderDetailActivity_ViewBinding implements Unbinder {
    /**
     * This must run after source holds the inflated layout. The quoted string passed with each
     * lookup names the field in the error message, so it should be kept in step with the target
     * field's name.
     */
    public ArchiveFolderDetailActivity_ViewBinding(ArchiveFolderDetailActivity target, View source) {
        target.uploadFab = Utils.findRequiredViewAsType(source, R.id.uploadFab, "field 'uploadFab'", ExtendedFloatingActionButton.class);
        target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.NoDataView = Utils.findRequiredViewAsType(source, R.id.NoDataView, "field 'NoDataView'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // The resource ID here is spelled progresText while the field is progressText, so renaming
        // either side alone breaks the lookup or the compile.
        target.progressText = Utils.findRequiredViewAsType(source, R.id.progresText, "field 'progressText'", TextView.class);
        target.uploadingText = Utils.findRequiredViewAsType(source, R.id.uploadingText, "field 'uploadingText'", TextView.class);
        target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
        target.fileProgressView = Utils.findRequiredViewAsType(source, R.id.fileProgressView, "field 'fileProgressView'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.listGridIcon = Utils.findRequiredViewAsType(source, R.id.listGridIcon, "field 'listGridIcon'", ImageView.class);
        target.mMoreDataProgress = Utils.findRequiredViewAsType(source, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
