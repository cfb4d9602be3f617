/*
 * Runnable that makes a view visible and attaches an animation loaded through the helper's
 * context, so a reveal can be posted to run later.
 */
package app.ui.common;

import android.view.View;
import android.view.animation.AnimationUtils;

public final class ShowAnimationRunnable implements Runnable {
  public final UiHelper helper;

  public final View view;

  public final int animResId;

  @Override public final void run() {
    view.setVisibility(View.VISIBLE);
    view.setAnimation(AnimationUtils.loadAnimation(helper.context, animResId));
  }

  public ShowAnimationRunnable(UiHelper helper, View view, int animResId) {
    this.helper = helper;
    this.view = view;
    this.animResId = animResId;
  }
}
