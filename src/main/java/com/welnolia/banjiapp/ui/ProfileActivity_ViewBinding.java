/*
 * Binds the profile screen's views to ProfileActivity fields. The constructor looks up each view
 * by ID inside source, casts it to the declared type and assigns it to the matching field on
 * target. Butterknife's Utils.findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain every ID used here with a matching view class. unbind is empty,
 * so the fields keep their views after unbinding.
 */
package com.welnolia.banjiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The string argument names the field in the exception message when a lookup fails; for example,
   * a missing profileView is reported as field 'profileView'. Most option rows are
   * MaterialCardView, while signOutView, backImgView, editImg and shareProfileImg are plain
   * ImageView.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImageView'", CircleImageView.class);
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profileView, "field 'profileView'", MaterialCardView.class);
    target.preferenceView = Utils.findRequiredViewAsType(source, R.id.preferenceView, "field 'preferenceView'", MaterialCardView.class);
    target.subscriptionView = Utils.findRequiredViewAsType(source, R.id.subscriptionView, "field 'subscriptionView'", MaterialCardView.class);
    target.changePasswordView = Utils.findRequiredViewAsType(source, R.id.changePasswordView, "field 'changePasswordView'", MaterialCardView.class);
    target.mySignatureView = Utils.findRequiredViewAsType(source, R.id.mySignatureView, "field 'mySignatureView'", MaterialCardView.class);
    target.signOutView = Utils.findRequiredViewAsType(source, R.id.signOutView, "field 'signOutView'", ImageView.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.supportView, "field 'supportView'", MaterialCardView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.ownerText = Utils.findRequiredViewAsType(source, R.id.ownerText, "field 'ownerText'", TextView.class);
    target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
    target.editImg = Utils.findRequiredViewAsType(source, R.id.editImg, "field 'editImg'", ImageView.class);
    target.profileProgress = Utils.findRequiredViewAsType(source, R.id.profileProgress, "field 'profileProgress'", ProgressBar.class);
    target.shareProfileImg = Utils.findRequiredViewAsType(source, R.id.shareProfileImg, "field 'shareProfileImg'", ImageView.class);
    target.parentCardView = Utils.findRequiredViewAsType(source, R.id.parentCardView, "field 'parentCardView'", MaterialCardView.class);
    target.verifyUserImage = Utils.findRequiredViewAsType(source, R.id.verifyUserImage, "field 'verifyUserImage'", AppCompatImageView.class);
  }

    /**
     * Clears nothing, so target keeps its references to the bound views.
     */
    @Override
    public void unbind() {
    }
}
