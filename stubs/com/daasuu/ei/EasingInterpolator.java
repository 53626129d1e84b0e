// A replacement for EasingInterpolator (com.daasuu.ei), written for this project.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

/** The ease's curve over time 0..1; QUART_OUT, the only one, is 1 - (1 - t)^4. */
public class EasingInterpolator implements TimeInterpolator {
    /**
     * The ease argument is ignored here, so every ease follows QUART_OUT's curve.
     */
    public EasingInterpolator(Ease ease) {
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1 - input;
        return 1 - rest * rest * rest * rest;
    }
}
