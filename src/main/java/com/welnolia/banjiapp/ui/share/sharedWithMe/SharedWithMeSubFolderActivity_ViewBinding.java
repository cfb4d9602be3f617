/*
 * Finds each of SharedWithMeSubFolderActivity's widgets in the given root view and stores it in
 * the matching activity field, cast to that field's class. It fills the same fourteen field names
 * as the shared-by-me binding, but from this screen's own ids, many with an "iv" prefix. A missing
 * id or a view of the wrong class makes Utils.findRequiredViewAsType throw IllegalStateException,
 * quoting the "field '...'" text. Any rename in the layout must be copied here.
 */
package com.welnolia.banjiapp.ui.share.sharedWithMe;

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
 * Binds SharedWithMeSubFolderActivity's view fields by id; each id passed must exist in the
 * activity's layout.
 */
public class SharedWithMeSubFolderActivity_ViewBinding implements Unbinder {

    /**
     * The constructor does all the binding, so every field is set once the object exists; the
     * order of the lookups does not matter.
     */
    public SharedWithMeSubFolderActivity_ViewBinding(SharedWithMeSubFolderActivity activity, View view) {
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // backImgView comes from ivBack; the other icons below follow the same iv-prefixed ids.
        activity.backImgView = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'backImgView'", ImageView.class);
        activity.listGridIcon = Utils.findRequiredViewAsType(view, R.id.ivListIcon, "field 'listGridIcon'", ImageView.class);
        activity.clearSelection = Utils.findRequiredViewAsType(view, R.id.ivClear, "field 'clearSelection'", ImageView.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", RelativeLayout.class);
        activity.headerSelectionView = Utils.findRequiredViewAsType(view, R.id.headerSelection, "field 'headerSelectionView'", RelativeLayout.class);
        activity.noDataView = Utils.findRequiredViewAsType(view, R.id.noDataView, "field 'noDataView'", RelativeLayout.class);
        activity.sortingIcon = Utils.findRequiredViewAsType(view, R.id.ivSort, "field 'sortingIcon'", ImageView.class);
        activity.QRScannerIcon = Utils.findRequiredViewAsType(view, R.id.ivQrCode, "field 'QRScannerIcon'", ImageView.class);
        activity.selectedCountText = Utils.findRequiredViewAsType(view, R.id.selectedCount, "field 'selectedCountText'", TextView.class);
        // Here the id matches the field name, unlike the shared-by-me layout's mSwipeRefreshW.
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mMoreDataProgress = Utils.findRequiredViewAsType(view, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
        // title is bound to the mTitle id and must be a TextView.
        activity.title = Utils.findRequiredViewAsType(view, R.id.mTitle, "field 'title'", TextView.class);
    }

    /**
     * Does nothing: the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {}
}
