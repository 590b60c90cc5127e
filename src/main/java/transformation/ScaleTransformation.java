/*
 * Maps menu progress to one uniform scale factor applied to both axes of the root view, so the
 * content never stretches.
 */
package transformation;

import android.view.View;

/**
 * Scales the content from 1 (closed) to endScale (open).
 */
public final class ScaleTransformation implements Transformation {
    public final float endScale;

    public ScaleTransformation(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void transform(float progress, View rootView) {
        // Linear from 1 at progress 0 to endScale at progress 1; e.g. endScale 0.8 and progress
        // 0.5 give 1 + (-0.2 × 0.5) = 0.9.
        float scale = 1f + (endScale - 1f) * progress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
