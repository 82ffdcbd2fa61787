/*
 * A frame layout that pulses without end. startAnimation scales it between 100% and 108% about its
 * centre, and stopAnimation clears the animation.
 */
package com.dradevik.aquatic.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

/**
 * The super-user dialog's button, which pulses to draw the eye.
 */
public class SuperUserView extends FrameLayout {

    public SuperUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This no-argument method sits beside View.startAnimation(Animation), which it calls at its
     * end.
     */
    public void startAnimation() {
        // Pivots at 0.5 relative to self keep the growth centred. Each leg takes 600 ms, so one
        // grow-and-shrink cycle under REVERSE lasts 1.2 s.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
