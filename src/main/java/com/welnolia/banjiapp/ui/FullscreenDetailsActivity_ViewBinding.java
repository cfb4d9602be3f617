package com.welnolia.banjiapp.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.welnolia.banjiapp.R;

import l.b.a;

public class FullscreenDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Unbinding leaves the bound fields as they are.
     */
    @Override
    public void a() {
    }

    public FullscreenDetailsActivity_ViewBinding(FullscreenDetailsActivity target, View view) {
        target.mWebView = a.b(view, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.backImgView = a.b(view, R.id.backImgView, "field 'backImgView'", ImageView.class);
        target.currentPageNumberText = a.b(view, R.id.currentPageNumberText, "field 'currentPageNumberText'", TextView.class);
        target.pageOneText = a.b(view, R.id.pageOneText, "field 'pageOneText'", TextView.class);
        target.goToLeftImg = a.b(view, R.id.goToLeftImg, "field 'goToLeftImg'", ImageView.class);
        target.goToRightImg = a.b(view, R.id.goToRightImg, "field 'goToRightImg'", ImageView.class);
    }
}
