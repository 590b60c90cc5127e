/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with the corner
 * radius converted from dp to pixels.
 */
package app.adloader;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedOutlineProvider extends ViewOutlineProvider {

    public final float radius;

    public RoundedOutlineProvider(float f) {
        this.radius = f;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (outline != null) {
            // the radius is given in dp
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), TypedValue.applyDimension(1, this.radius, view.getContext().getResources().getDisplayMetrics()));
        }
    }
}
