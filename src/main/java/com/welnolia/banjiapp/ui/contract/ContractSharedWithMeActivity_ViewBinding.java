/*
 * Fills seven view fields of the shared-with-me contract list screen from its layout. Each id is
 * looked up in the source view and cast to the field's type. Every view is required, so a layout
 * without one of these ids fails at bind time instead of leaving a field null.
 */
package com.welnolia.banjiapp.ui.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import butterknife.internal.Utils;

public class ContractSharedWithMeActivity_ViewBinding implements Unbinder {
    public ContractSharedWithMeActivity_ViewBinding(ContractSharedWithMeActivity mTarget , View mSource) {
        mTarget.backImgView  = Utils.findRequiredViewAsType(mSource , R.id.backImgView , "field 'backImgView'" , ImageView.class);
        mTarget.mRecyclerView  = Utils.findRequiredViewAsType(mSource , R.id.mRecyclerView , "field 'mRecyclerView'" , RecyclerView.class);
        mTarget.NoDataView  = Utils.findRequiredViewAsType(mSource , R.id.NoDataView , "field 'NoDataView'" , RelativeLayout.class);
        mTarget.mProgressBar  = Utils.findRequiredViewAsType(mSource , R.id.mProgressBar , "field 'mProgressBar'" , ProgressBar.class);
        mTarget.mMoreDataProgress  = Utils.findRequiredViewAsType(mSource , R.id.mMoreDataProgress , "field 'mMoreDataProgress'" , LinearLayout.class);
        mTarget.filterImageView  = Utils.findRequiredViewAsType(mSource , R.id.filterImageView , "field 'filterImageView'" , ImageView.class);
        mTarget.sortingIcon  = Utils.findRequiredViewAsType(mSource , R.id.sortingIcon , "field 'sortingIcon'" , ImageView.class);
    }

    /**
     * Does nothing; the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
