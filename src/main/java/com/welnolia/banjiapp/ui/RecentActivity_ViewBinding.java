/*
 * Finds each of RecentActivity's six bound views in the source view by id and assigns it to the
 * matching field. findRequiredViewAsType throws when an id is missing or the view has the wrong
 * type.
 */
package com.welnolia.banjiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnolia.banjiapp.R;

/**
 * ButterKnife bindings for the RecentActivity
 */
public class RecentActivity_ViewBinding implements Unbinder {

    public RecentActivity_ViewBinding(RecentActivity target, View source) {
        target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        target.noDataAvailText = Utils.findRequiredViewAsType(source, R.id.noDataAvailText, "field 'noDataAvailText'", LinearLayout.class);
        target.listGridIcon = Utils.findRequiredViewAsType(source, R.id.listGridIcon, "field 'listGridIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
