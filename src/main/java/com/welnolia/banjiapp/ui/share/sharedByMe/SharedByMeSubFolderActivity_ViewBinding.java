/*
 * Finds each of SharedByMeSubFolderActivity's widgets in the given root view and stores it in the
 * matching activity field, typed as that field's class. Utils.findRequiredViewAsType throws
 * IllegalStateException, quoting the "field '...'" text, when an id is missing or the view has
 * another class. The layout ids and these calls must therefore change together. Several ids do not
 * match their field names, so go by the id, not the field, when editing the layout.
 */
package com.welnolia.banjiapp.ui.share.sharedByMe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import butterknife.internal.Utils;

/**
 * Binds SharedByMeSubFolderActivity's view fields by id; each id passed must exist in the
 * activity's layout.
 */
public class SharedByMeSubFolderActivity_ViewBinding implements Unbinder {

    /**
     * All the binding happens in the constructor, so the fields are filled as soon as the binding
     * object is built; the quoted string is used only in error messages.
     */
    public SharedByMeSubFolderActivity_ViewBinding(SharedByMeSubFolderActivity activity, View view) {
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The id is mSwipeRefreshW, not the field's own name.
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mSwipeRefreshW, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        activity.sortingIcon = Utils.findRequiredViewAsType(view, R.id.sortIcon, "field 'sortingIcon'", ImageView.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.selectedCountText = Utils.findRequiredViewAsType(view, R.id.selectedCountText, "field 'selectedCountText'", TextView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        activity.noDataView = Utils.findRequiredViewAsType(view, R.id.noDataView, "field 'noDataView'", RelativeLayout.class);
        activity.mMoreDataProgress = Utils.findRequiredViewAsType(view, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
        activity.headerSelectionView = Utils.findRequiredViewAsType(view, R.id.headerSelectionView, "field 'headerSelectionView'", RelativeLayout.class);
        // header is bound to the subHeader id.
        activity.header = Utils.findRequiredViewAsType(view, R.id.subHeader, "field 'header'", RelativeLayout.class);
        activity.clearSelection = Utils.findRequiredViewAsType(view, R.id.clearSelection, "field 'clearSelection'", ImageView.class);
        // listGridIcon is bound to the gridView id, and it must be an ImageView there.
        activity.listGridIcon = Utils.findRequiredViewAsType(view, R.id.gridView, "field 'listGridIcon'", ImageView.class);
        activity.QRScannerIcon = Utils.findRequiredViewAsType(view, R.id.QRScannerIcon, "field 'QRScannerIcon'", ImageView.class);
    }

    /**
     * Does nothing: the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {}
}
