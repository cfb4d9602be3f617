/*
 * Butter Knife–style binder for ViewFilesDetailsActivity. Its constructor finds each required view
 * by id under source, casts it to the stated widget type and writes it into the matching field of
 * the target. Butter Knife's Utils.findRequired* throws an IllegalStateException naming the field
 * if an id is absent or a view has the wrong type. The constructor must therefore run after the
 * activity's layout has been inflated.
 */
package com.welnolia.banjiapp.ui.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.google.android.material.card.MaterialCardView;

public class ViewFilesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The string passed with each lookup is the field description that appears in the error message
   * when that lookup fails.
   */
  public ViewFilesDetailsActivity_ViewBinding(ViewFilesDetailsActivity target, View source) {
    target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
    target.expandImageView = Utils.findRequiredViewAsType(source, R.id.expandImageView, "field 'expandImageView'", ImageView.class);
    target.fileNameText = Utils.findRequiredViewAsType(source, R.id.fileNameText, "field 'fileNameText'", TextView.class);
    // audioLayout is looked up without a cast, so it is stored as a plain View.
    target.audioLayout = Utils.findRequiredView(source, R.id.audioLayout, "field 'audioLayout'");
    // The result of this lookup is not stored. It only checks that playButton exists and is an
    // ImageView, and it throws if it is not.
    Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    target.pauseButton = Utils.findRequiredViewAsType(source, R.id.pauseButton, "field 'pauseButton'", ImageView.class);
    // LottieAnimationView comes from the Lottie library and plays JSON vector animations.
    target.playerAnimation = Utils.findRequiredViewAsType(source, R.id.playerAnimation, "field 'playerAnimation'", LottieAnimationView.class);
    target.shareArea = Utils.findRequiredViewAsType(source, R.id.shareArea, "field 'shareArea'", LinearLayout.class);
    target.locationArea = Utils.findRequiredViewAsType(source, R.id.locationArea, "field 'locationArea'", LinearLayout.class);
    target.hashArea = Utils.findRequiredViewAsType(source, R.id.hashArea, "field 'hashArea'", LinearLayout.class);
    target.infoArea = Utils.findRequiredViewAsType(source, R.id.infoArea, "field 'infoArea'", LinearLayout.class);
    target.menuArea = Utils.findRequiredViewAsType(source, R.id.menuArea, "field 'menuArea'", LinearLayout.class);
    target.addFavourites = Utils.findRequiredViewAsType(source, R.id.addFavourites, "field 'addFavourites'", ImageView.class);
    target.fileViewInfoImg = Utils.findRequiredViewAsType(source, R.id.fileViewInfoImg, "field 'fileViewInfoImg'", ImageView.class);
    target.filePrivacyImg = Utils.findRequiredViewAsType(source, R.id.filePrivacyImg, "field 'filePrivacyImg'", ImageView.class);
    target.verifyImageView = Utils.findRequiredViewAsType(source, R.id.verifyImageView, "field 'verifyImageView'", ImageView.class);
    // CircleImageView is an ImageView from the hdodenhof library that draws its image clipped to a
    // circle.
    target.ownerCircleImageView = Utils.findRequiredViewAsType(source, R.id.ownerCircleImageView, "field 'ownerCircleImageView'", CircleImageView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.fileNameTextView, "field 'fileNameTextView'", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    // bottomControls is bound as a Material card and actionArea as a plain AndroidX CardView.
    target.bottomControls = Utils.findRequiredViewAsType(source, R.id.bottomControls, "field 'bottomControls'", MaterialCardView.class);
    target.actionArea = Utils.findRequiredViewAsType(source, R.id.actionArea, "field 'actionArea'", CardView.class);
    // Although its id and field name mention a nested scroll view, it is bound and cast as a plain
    // ScrollView.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", ScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  /**
   * unbind is empty, so the target's fields keep their view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
