/*
 * A mutable holder of settings; nothing in it validates or applies them.
 */
package slidemenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import transformation.Transformation;

/**
 * Settings of a sliding menu, read by whoever builds the SlideMenuRoot. There, a null contentView
 * becomes the activity's content, a null menuView is inflated from menuLayoutRes, and an empty
 * transformations list gets the default scale and shift.
 */
public final class SlideMenuBuilder {
    public final Activity activity;
    public MenuGravity gravity = MenuGravity.LEFT;
    /**
     * The lists are final, but callers can still add to them.
     */
    public final List<Transformation> transformations = new ArrayList<>();
    public boolean menuLocked;
    public int maxDragDistance;
    public final List<SlideListener> openListeners = new ArrayList<>();
    public final List<SlideListener> closeListeners = new ArrayList<>();
    public int menuLayoutRes;
    public View menuView;
    public ViewGroup contentView;
    public boolean contentClickable;

    public SlideMenuBuilder(Activity activity) {
        this.activity = activity;
        // The default drag is 180 dp, which is 360 px at density 2.0.
        this.maxDragDistance = dp(180);
    }

    /** Converts dp to whole pixels with the activity's density. */
    public int dp(int dp) {
        // Math.round rounds halves up: at density 1.5, 1 dp gives 1.5, stored as 2.
        return Math.round(activity.getResources().getDisplayMetrics().density * dp);
    }
}
