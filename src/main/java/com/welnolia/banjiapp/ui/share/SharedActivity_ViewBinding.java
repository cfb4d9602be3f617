/*
 * Looks up each toolbar view and the pager in the inflated view tree and assigns them to the
 * matching SharedActivity fields. ButterKnife.bind finds this class by adding _ViewBinding to the
 * activity's class name.
 */
package com.welnolia.banjiapp.ui.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

public class SharedActivity_ViewBinding implements Unbinder {

    /**
     * findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
     * or the view has another type.
     */
    public SharedActivity_ViewBinding(SharedActivity sharedActivity, View view) {
        sharedActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        TabLayout mTabLayout = Utils.findRequiredViewAsType(view, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        sharedActivity.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        sharedActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        sharedActivity.listGridIcon = Utils.findRequiredViewAsType(view, R.id.listGridIcon, "field 'listGridIcon'", ImageView.class);
        sharedActivity.sortingIcon = Utils.findRequiredViewAsType(view, R.id.sortingIcon, "field 'sortingIcon'", ImageView.class);
        sharedActivity.QRScannerIcon = Utils.findRequiredViewAsType(view, R.id.QRScannerIcon, "field 'QRScannerIcon'", ImageView.class);
    }

    /**
     * Does nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {}
}
