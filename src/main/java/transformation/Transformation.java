/*
 * Contract for effects that are applied straight onto the given root view.
 */
package transformation;

import android.view.View;

/**
 * Changes the screen's content by the menu's progress, 0 closed to 1 open.
 */
public interface Transformation {
    void transform(float progress, View rootView);
}
