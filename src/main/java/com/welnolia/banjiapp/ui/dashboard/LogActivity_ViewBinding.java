/*
 * Fills LogActivity's six view fields by looking up each ID under the given root view and casting
 * the view to the field's type. ButterKnife.bind in LogActivity reaches this constructor, passing
 * the window's decor view.
 */
package com.welnolia.banjiapp.ui.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnolia.banjiapp.R;

public class LogActivity_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredViewAsType throws, quoting the field description, when an ID is missing or
     * the view has another type. So every ID here must exist in the layout set before binding.
     */
    public LogActivity_ViewBinding(LogActivity logActivity, View view) {
        logActivity.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        logActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        logActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        logActivity.noDataAvailText = Utils.findRequiredViewAsType(view, R.id.noDataAvailText, "field 'noDataAvailText'", LinearLayout.class);
        logActivity.mMoreDataProgress = Utils.findRequiredViewAsType(view, R.id.mMoreDataProgress, "field 'mMoreDataProgress'", LinearLayout.class);
        logActivity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
