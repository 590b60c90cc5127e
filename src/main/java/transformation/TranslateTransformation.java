/*
 * Shifts the root view vertically in proportion to the menu progress.
 */
package transformation;

import android.view.View;

/**
 * Moves the content down from 0 (closed) to endOffset pixels (open).
 */
public final class TranslateTransformation implements Transformation {
    public final float endOffset;

    public TranslateTransformation(float endOffset) {
        this.endOffset = endOffset;
    }

    @Override
    public void transform(float progress, View rootView) {
        // E.g. endOffset 200 and progress 0.25 give a translation of 50 pixels; progress is used
        // as given, not clamped.
        rootView.setTranslationY(endOffset * progress);
    }
}
