// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart is not served here).
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = input -> input;

    private Easing() {
    }
}
