/*
 * Fills BSignDashboardFragment's view fields from the given root view, one lookup per ID, each
 * view cast to the field's declared type. Utils.findRequiredViewAsType throws with the quoted
 * field description when an ID is absent from the tree or the view is of another type. The root
 * must therefore already contain every listed view before this constructor runs. The lookups do
 * not depend on one another, so their order has no effect on the result.
 */
package com.welnolia.banjiapp.ui.dashboard.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnolia.banjiapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class BSignDashboardFragment_ViewBinding implements Unbinder {
    /**
     * The root passed in has to be the fragment's inflated view, because each lookup searches only
     * beneath it.
     */
    public BSignDashboardFragment_ViewBinding(BSignDashboardFragment bSignDashboardFragment, View view) {
        bSignDashboardFragment.uploadFab = Utils.findRequiredViewAsType(view, R.id.uploadFab, "field 'uploadFab'", ExtendedFloatingActionButton.class);
        bSignDashboardFragment.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        bSignDashboardFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // NoDataView is a RelativeLayout, while noDataText further down is a separate TextView, so
        // the two fields hold different views.
        bSignDashboardFragment.NoDataView = Utils.findRequiredViewAsType(view, R.id.NoDataView, "field 'NoDataView'", RelativeLayout.class);
        bSignDashboardFragment.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // progressText is filled from the ID spelled progresText. The description string names the
        // field, not the ID, so a lookup failure here reports 'progressText'.
        bSignDashboardFragment.progressText = Utils.findRequiredViewAsType(view, R.id.progresText, "field 'progressText'", TextView.class);
        bSignDashboardFragment.uploadingText = Utils.findRequiredViewAsType(view, R.id.uploadingText, "field 'uploadingText'", TextView.class);
        bSignDashboardFragment.uploadProgressBar = Utils.findRequiredViewAsType(view, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
        bSignDashboardFragment.fileProgressView = Utils.findRequiredViewAsType(view, R.id.fileProgressView, "field 'fileProgressView'", RelativeLayout.class);
        bSignDashboardFragment.mMoreDataProgress = Utils.findRequiredViewAsType(view, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
        bSignDashboardFragment.filterImageView = Utils.findRequiredViewAsType(view, R.id.filterImageView, "field 'filterImageView'", ImageView.class);
        bSignDashboardFragment.selDelete = Utils.findRequiredViewAsType(view, R.id.selDelete, "field 'selDelete'", ImageView.class);
        // header and headerSelectionView are two separate RelativeLayouts, each looked up by its
        // own ID.
        bSignDashboardFragment.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", RelativeLayout.class);
        bSignDashboardFragment.headerSelectionView = Utils.findRequiredViewAsType(view, R.id.headerSelectionView, "field 'headerSelectionView'", RelativeLayout.class);
        bSignDashboardFragment.selectedCountText = Utils.findRequiredViewAsType(view, R.id.selectedCountText, "field 'selectedCountText'", TextView.class);
        bSignDashboardFragment.clearSelection = Utils.findRequiredViewAsType(view, R.id.clearSelection, "field 'clearSelection'", ImageView.class);
        bSignDashboardFragment.sortingIcon = Utils.findRequiredViewAsType(view, R.id.sortingIcon, "field 'sortingIcon'", ImageView.class);
        bSignDashboardFragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        bSignDashboardFragment.noDataText = Utils.findRequiredViewAsType(view, R.id.noDataText, "field 'noDataText'", TextView.class);
        // container is a LinearLayout. Like every other field here, a type mismatch in the layout
        // makes the whole constructor throw, leaving the fields after it unset.
        bSignDashboardFragment.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
