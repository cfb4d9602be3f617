/*
 * Binds the contract add-user screen's views to fields on its activity. The constructor finds each
 * id in the source view, checks the view's type and stores it on the target, so every field is set
 * before the constructor returns. The layout must contain all thirteen ids: with ButterKnife's
 * Utils, a missing or wrongly typed view throws an IllegalStateException, and the message names
 * the field given in the description string.
 */
package com.welnolia.banjiapp.ui.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class ContractAddUserActivity_ViewBinding implements Unbinder {
    public ContractAddUserActivity_ViewBinding(ContractAddUserActivity mTarget , View mSource) {
        // Each lookup only reads mSource and writes one field, so the order of these lines does
        // not matter.
        mTarget.pdfView  = Utils.findRequiredViewAsType(mSource , R.id.pdfView , "field 'pdfView'" , PDFView.class);
        mTarget.backImgView  = Utils.findRequiredViewAsType(mSource , R.id.backImgView , "field 'backImgView'" , ImageView.class);
        mTarget.addUserButton  = Utils.findRequiredViewAsType(mSource , R.id.addUserButton , "field 'addUserButton'" , MaterialButton.class);
        mTarget.nextButton  = Utils.findRequiredViewAsType(mSource , R.id.nextButton , "field 'nextButton'" , MaterialButton.class);
        mTarget.currentPageNumberText  = Utils.findRequiredViewAsType(mSource , R.id.currentPageNumberText , "field 'currentPageNumberText'" , TextView.class);
        mTarget.pageOneText  = Utils.findRequiredViewAsType(mSource , R.id.pageOneText , "field 'pageOneText'" , TextView.class);
        mTarget.goToLeftImg  = Utils.findRequiredViewAsType(mSource , R.id.goToLeftImg , "field 'goToLeftImg'" , ImageView.class);
        mTarget.goToRightImg  = Utils.findRequiredViewAsType(mSource , R.id.goToRightImg , "field 'goToRightImg'" , ImageView.class);
        mTarget.usernameClickActionView  = Utils.findRequiredViewAsType(mSource , R.id.usernameClickActionView , "field 'usernameClickActionView'" , RelativeLayout.class);
        mTarget.mUsernameText  = Utils.findRequiredViewAsType(mSource , R.id.mUsernameText , "field 'mUsernameText'" , TextView.class);
        mTarget.deleteUserText  = Utils.findRequiredViewAsType(mSource , R.id.deleteUserText , "field 'deleteUserText'" , ImageView.class);
        mTarget.hideImg  = Utils.findRequiredViewAsType(mSource , R.id.hideImg , "field 'hideImg'" , ImageView.class);
        mTarget.mPageNumText  = Utils.findRequiredViewAsType(mSource , R.id.mPageNumText , "field 'mPageNumText'" , TextView.class);
    }


    

    /**
     * Does nothing, so the target keeps every bound view reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
