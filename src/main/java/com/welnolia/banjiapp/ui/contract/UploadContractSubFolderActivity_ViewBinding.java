/*
 * Wires the upload sub-folder screen's views into its activity when the binding is constructed.
 * Each required id is found in the source view, cast to the field's type and assigned to the
 * target. The upload and share callbacks later read fileProgressView and uploadFab through the
 * activity, so these fields must be bound before an upload finishes.
 */
package com.welnolia.banjiapp.ui.contract;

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

public class UploadContractSubFolderActivity_ViewBinding implements Unbinder {
    public UploadContractSubFolderActivity_ViewBinding(UploadContractSubFolderActivity mTarget , View mSource) {
        // uploadFab is the view that the upload failure snackbar is placed above.
        mTarget.uploadFab  = Utils.findRequiredViewAsType(mSource , R.id.uploadFab , "field 'uploadFab'" , ExtendedFloatingActionButton.class);
        mTarget.backImgView  = Utils.findRequiredViewAsType(mSource , R.id.backImgView , "field 'backImgView'" , ImageView.class);
        mTarget.mRecyclerView  = Utils.findRequiredViewAsType(mSource , R.id.mRecyclerView , "field 'mRecyclerView'" , RecyclerView.class);
        mTarget.NoDataView  = Utils.findRequiredViewAsType(mSource , R.id.NoDataView , "field 'NoDataView'" , RelativeLayout.class);
        mTarget.mProgressBar  = Utils.findRequiredViewAsType(mSource , R.id.mProgressBar , "field 'mProgressBar'" , ProgressBar.class);
        // The field progressText is bound from the id progresText; renaming either one means
        // changing this line to match.
        mTarget.progressText  = Utils.findRequiredViewAsType(mSource , R.id.progresText , "field 'progressText'" , TextView.class);
        TextView uploadingText = Utils.findRequiredViewAsType(mSource , R.id.uploadingText , "field 'uploadingText'" , TextView.class);
        mTarget.uploadProgressBar  = Utils.findRequiredViewAsType(mSource , R.id.uploadProgressBar , "field 'uploadProgressBar'" , ProgressBar.class);
        // Both upload and share callbacks hide this view when their request ends.
        mTarget.fileProgressView  = Utils.findRequiredViewAsType(mSource , R.id.fileProgressView , "field 'fileProgressView'" , RelativeLayout.class);
        mTarget.title  = Utils.findRequiredViewAsType(mSource , R.id.title , "field 'title'" , TextView.class);
        mTarget.mMoreDataProgress  = Utils.findRequiredViewAsType(mSource , R.id.mMoreDataProgress , "field 'mMoreDataProgress'" , LinearLayout.class);
        mTarget.filterImageView  = Utils.findRequiredViewAsType(mSource , R.id.filterImageView , "field 'filterImageView'" , ImageView.class);
        mTarget.selDelete  = Utils.findRequiredViewAsType(mSource , R.id.selDelete , "field 'selDelete'" , ImageView.class);
        // The callbacks restore the header by calling findViewById(R.id.header) on the activity,
        // not through this field, so both must keep referring to the same view.
        mTarget.header  = Utils.findRequiredViewAsType(mSource , R.id.header , "field 'header'" , RelativeLayout.class);
        mTarget.headerSelectionView  = Utils.findRequiredViewAsType(mSource , R.id.headerSelectionView , "field 'headerSelectionView'" , RelativeLayout.class);
        mTarget.selectedCountText  = Utils.findRequiredViewAsType(mSource , R.id.selectedCountText , "field 'selectedCountText'" , TextView.class);
        mTarget.clearSelection  = Utils.findRequiredViewAsType(mSource , R.id.clearSelection , "field 'clearSelection'" , ImageView.class);
        mTarget.sortingIcon  = Utils.findRequiredViewAsType(mSource , R.id.sortingIcon , "field 'sortingIcon'" , ImageView.class);
    }

    

    /**
     * Does nothing, so no view reference on the activity is cleared here.
     */
    @Override
    public void unbind() {
    }
}
