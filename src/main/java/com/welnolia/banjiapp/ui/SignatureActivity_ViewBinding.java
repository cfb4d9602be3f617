/*
 * Sets each @BindView field of SignatureActivity to the view with the matching id inside the given
 * source view, failing through findRequiredViewAsType when a view is missing or has the wrong
 * type.
 */
package com.welnolia.banjiapp.ui;

import android.view.View;
import android.widget.ImageView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnolia.banjiapp.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignatureActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup runs in the constructor, so the fields are set by the time binding returns;
     * mImageView is looked up and its result dropped, so the layout must still contain that id.
     */
    public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
        target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
        target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.mSignaturePad, "field 'mSignaturePad'", SignaturePad.class);
        target.btnSelectImage = Utils.findRequiredViewAsType(source, R.id.btnSelectImage1, "field 'btnSelectImage'", ImageView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.uploadButton, "field 'saveButton'", CircularProgressButton.class);
        target.clearBottom = Utils.findRequiredViewAsType(source, R.id.clearBottom, "field 'clearBottom'", CircularProgressButton.class);
        Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class); //NOT USED
        target.blackpen = Utils.findRequiredViewAsType(source, R.id.blackpen, "field 'blackpen'", ImageView.class);
        target.bluepen = Utils.findRequiredViewAsType(source, R.id.bluepen, "field 'bluepen'", ImageView.class);
        target.yellowpen = Utils.findRequiredViewAsType(source, R.id.yellowpen, "field 'yellowpen'", ImageView.class);
        target.redpen = Utils.findRequiredViewAsType(source, R.id.redpen, "field 'redpen'", ImageView.class);
        target.greypen = Utils.findRequiredViewAsType(source, R.id.greypen, "field 'greypen'", ImageView.class);
    }

    /**
     * Nothing is released here; the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
