package com.welnolia.banjiapp.ui.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import l.b.a;

/**
 * Assigns the list screen's views to fields of ContractSharedWithMeActivity by resource ID, all in
 * this constructor.
 */
public class ContractSharedWithMeActivity_ViewBinding implements Unbinder {
    public ContractSharedWithMeActivity_ViewBinding(ContractSharedWithMeActivity mTarget , View mSource) {
        mTarget.backImgView  = a.b(mSource , R.id.backImgView , "field 'backImgView'" , ImageView.class);
        mTarget.mRecyclerView  = a.b(mSource , R.id.mRecyclerView , "field 'mRecyclerView'" , RecyclerView.class);
        // NoDataView keeps its capitalised name as written, both in the ID and in the field
        // string.
        mTarget.NoDataView  = a.b(mSource , R.id.NoDataView , "field 'NoDataView'" , RelativeLayout.class);
        mTarget.mProgressBar  = a.b(mSource , R.id.mProgressBar , "field 'mProgressBar'" , ProgressBar.class);
        mTarget.mMoreDataProgress  = a.b(mSource , R.id.mMoreDataProgress , "field 'mMoreDataProgress'" , LinearLayout.class);
        mTarget.filterImageView  = a.b(mSource , R.id.filterImageView , "field 'filterImageView'" , ImageView.class);
        mTarget.sortingIcon  = a.b(mSource , R.id.sortingIcon , "field 'sortingIcon'" , ImageView.class);
    }



}
