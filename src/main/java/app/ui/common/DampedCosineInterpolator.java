package app.ui.common;

import android.view.animation.Interpolator;

/**
 * Interpolator goes from 0 -> 1 with the shape of a damped cosine, defined by given time constant (damping) and frequency.
 */
public class DampedCosineInterpolator implements Interpolator {

    public double damping = 1d;
    public double frequency = 10d;

    public DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    /**
     * Returns 1 - e^(-t/damping) * cos(frequency * t). At t = 0 this is 0, and the oscillation can
     * carry values above 1.
     */
    @Override
    public float getInterpolation(float t) {
        double response = -1d * Math.pow(Math.E, -1d * t / damping);
        response *= Math.cos(frequency * t);
        return (float) (1d + response);
    }
}
