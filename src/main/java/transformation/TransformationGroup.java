/*
 * Combines several transformations into one by passing the same progress and view to each in list
 * order, so their effects stack on the root view.
 */
package transformation;

import android.view.View;

import java.util.List;

/**
 * Applies each of its transformations in turn.
 */
public final class TransformationGroup implements Transformation {
    public final List<Transformation> transformations;

    public TransformationGroup(List<Transformation> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void transform(float progress, View rootView) {
        // Order matters: a later transformation that sets the same view property overwrites an
        // earlier one.
        for (Transformation transformation : transformations) {
            transformation.transform(progress, rootView);
        }
    }
}
