/*
 * Assigns the six @BindView fields of FullscreenDetailsActivity from a view tree, finding each by
 * id and casting it to its declared type. ButterKnife.bind creates this binding for the activity
 * and passes in the decor view.
 */
package com.welnolia.banjiapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import butterknife.internal.Utils;

public class FullscreenDetailsActivity_ViewBinding implements Unbinder {

    /**
     * unbind does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }

    /**
     * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field
     * in the message. A layout without one of these ids therefore fails at bind time.
     */
    public FullscreenDetailsActivity_ViewBinding(FullscreenDetailsActivity target, View view) {
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.backImgView = Utils.findRequiredViewAsType(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        target.currentPageNumberText = Utils.findRequiredViewAsType(view, R.id.currentPageNumberText, "field 'currentPageNumberText'", TextView.class);
        target.pageOneText = Utils.findRequiredViewAsType(view, R.id.pageOneText, "field 'pageOneText'", TextView.class);
        target.goToLeftImg = Utils.findRequiredViewAsType(view, R.id.goToLeftImg, "field 'goToLeftImg'", ImageView.class);
        target.goToRightImg = Utils.findRequiredViewAsType(view, R.id.goToRightImg, "field 'goToRightImg'", ImageView.class);
    }
}
