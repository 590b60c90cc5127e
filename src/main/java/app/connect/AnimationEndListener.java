/*
 * An animator listener that pins PulesOnViewModel's progress to 100 when the animation ends.
 */
package app.connect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fills the splash ring when its animator ends, also when the loading cancels it early.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final PulesOnViewModel viewModel;

    public AnimationEndListener(PulesOnViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The value is written regardless of where the animator stopped, so the ring ends full.
        viewModel.getProgress().set(100);
    }
}
