/*
 * Forwards each animator frame to a view model. One class serves two animators, and kind picks the
 * branch. Because only the constructors set kind, the cast always matches the type of target.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.connect.ProgressOverlayViewModel;
import app.connect.PulesOnViewModel;

import com.torvavel.rapid.open.MainActivity;

/**
 * Each constructor sets kind to match the target's type: 0 the main screen's loading animator
 * (0 to 1), 1 the splash ring's animator (0 to 100).
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 0) {
            ProgressOverlayViewModel viewModel = ((MainActivity) target).getViewModel();
            // Needs a float animator; an int animator would fail this cast with
            // ClassCastException.
            float value = (Float) animation.getAnimatedValue();
            viewModel.getLottieProgress().set(value);
            // The percent is truncated: 0.376 gives 37, and only the end value 1.0 gives 100.
            viewModel.getProgressValue().set((int) (value * 100));
        } else {
            ((PulesOnViewModel) target).getProgress().set((Integer) animation.getAnimatedValue());
        }
    }

    public ProgressUpdateListener(MainActivity target) {
        this.kind = 0;
        this.target = target;
    }

    public ProgressUpdateListener(PulesOnViewModel target) {
        this.kind = 1;
        this.target = target;
    }
}
