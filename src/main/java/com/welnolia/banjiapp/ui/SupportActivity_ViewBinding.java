/*
 * Copies the support screen's nine required views from a root view into the matching
 * SupportActivity fields, checking each view's type. ButterKnife.bind constructs it by name from
 * SupportActivity.onCreate, right after the layout is set.
 */
package com.welnolia.banjiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.welnolia.banjiapp.R;

import butterknife.internal.Utils;

public class SupportActivity_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception that names the field when the id is absent from source or the
   * view has another type, so a layout missing any of these ids stops onCreate at the bind call.
   */
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    target.supportView = Utils.findRequiredViewAsType(source, R.id.supportView, "field 'supportView'", RelativeLayout.class);
	target.TermsView = Utils.findRequiredViewAsType(source, R.id.TermsView, "field 'TermsView'", RelativeLayout.class);
	target.PrivacyView = Utils.findRequiredViewAsType(source, R.id.PrivacyView, "field 'PrivacyView'", RelativeLayout.class);
	target.FAQView = Utils.findRequiredViewAsType(source, R.id.FAQView, "field 'FAQView'", RelativeLayout.class);
	target.backImgView = Utils.findRequiredViewAsType(source, R.id.backImgView, "field 'backImgView'", ImageView.class);
	target.menuArea = Utils.findRequiredViewAsType(source, R.id.menuArea, "field 'menuArea'", LinearLayout.class);
	target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.mLottieAnimationView, "field 'mLottieAnimationView'", LottieAnimationView.class);
	target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", CircularProgressButton.class);
	target.supportMailView = Utils.findRequiredViewAsType(source, R.id.supportMailView, "field 'supportMailView'", LinearLayout.class);
	}

  @Override
  public void unbind() {
  }
}
