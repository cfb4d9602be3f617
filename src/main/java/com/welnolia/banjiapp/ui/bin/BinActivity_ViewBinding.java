/*
 * Looks up each view that BinActivity marks with @BindView by its resource id in the given root
 * view and assigns it to the matching public field. Every lookup is a required one, so a layout
 * without one of these ids fails here and not later at first use.
 */
package com.welnolia.banjiapp.ui.bin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import butterknife.internal.Utils;

public class BinActivity_ViewBinding implements Unbinder {
    /**
     * All fields are set in the constructor, so they are ready once ButterKnife.bind returns in
     * BinActivity.onCreate.
     */
    public BinActivity_ViewBinding(BinActivity binActivity, View view) {

        binActivity.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        binActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        binActivity.noDataAvailText = Utils.findRequiredViewAsType(view, R.id.noDataAvailText, "field 'noDataAvailText'", LinearLayout.class);
        binActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        binActivity.listGridIcon = Utils.findRequiredViewAsType(view, R.id.listGridIcon, "field 'listGridIcon'", ImageView.class);
        binActivity.mMoreDataProgress = Utils.findRequiredViewAsType(view, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
        binActivity.headerSelectionView = Utils.findRequiredViewAsType(view, R.id.headerSelectionView, "field 'headerSelectionView'", RelativeLayout.class);
        RelativeLayout header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", RelativeLayout.class);
        binActivity.clearSelection = Utils.findRequiredViewAsType(view, R.id.clearSelection, "field 'clearSelection'", ImageView.class);
        binActivity.selectedCountText = Utils.findRequiredViewAsType(view, R.id.selectedCountText, "field 'selectedCountText'", TextView.class);

    }

    @Override
    public void unbind() {
    }

}
