/*
 * All movement goes through moveTo, which either jumps or animates, and every frame ends in
 * setProgress, the only writer of progress. setProgress moves and transforms the content first and
 * only then tells the listeners, so they always see the value already applied. Touches are split
 * between two methods: onInterceptTouchEvent claims touches on the content while the menu is open,
 * and onTouchEvent closes the menu when the finger is lifted.
 */
package slidemenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import transformation.Transformation;

/**
 * Holds the menu, the panel over it and the screen's content, drawn in that order. Opening moves
 * the content aside by the drag distance and through the transformation, as the progress goes from
 * 0 (closed) to 1 (open).
 */
public final class SlideMenuRoot extends FrameLayout implements SlideMenuLayout {
    /** Told of every change of the progress. */
    public final List<SlideListener> openListeners = new ArrayList<>();
    /** Told once the menu is closed again. */
    public final List<SlideListener> closeListeners = new ArrayList<>();
    private Transformation rootTransformation;
    private int maxDragDistance;
    private MenuGravity gravity = MenuGravity.LEFT;
    private View rootView;
    private boolean contentClickableWhenMenuOpened;
    private boolean menuLocked;
    /**
     * 0 is closed and 1 is open; animations pass through the values in between.
     */
    private float progress;
    /**
     * At most one animation runs at a time, because moveTo cancels the old one first.
     */
    private ValueAnimator animator;

    public SlideMenuRoot(Context context) {
        super(context);
    }

    public void setRootTransformation(Transformation transformation) {
        this.rootTransformation = transformation;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setGravity(MenuGravity gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickableWhenMenuOpened = clickable;
    }

    @Override
    public void setMenuLocked(boolean locked) {
        this.menuLocked = locked;
    }

    @Override
    public boolean isMenuClosed() {
        // Compared to exactly zero, so a half-open menu counts as open.
        return progress == 0f;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public void openMenu(boolean animated) {
        // openMenu(false) jumps straight to 1 without an animator.
        moveTo(1f, animated);
    }

    @Override
    public void closeMenu() {
        moveTo(0f, true);
    }

    private void moveTo(float target, boolean animated) {
        if (animator != null) {
            // Cancelling keeps progress at the last frame, and the new animation starts from
            // there, so reversing midway is smooth.
            animator.cancel();
            animator = null;
        }
        if (!animated) {
            setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        // Always 200 ms whatever the distance: closing from 0.5 also takes 200 ms.
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        animator.start();
    }

    private void setProgress(float value) {
        // Equal values are dropped, so closing a menu that is already closed animates from 0 to 0
        // and tells no listener.
        if (value == progress) {
            return;
        }
        progress = value;
        if (rootView != null) {
            // Example: LEFT, a 540 px drag and value 0.25 shift the content 135 px to the right.
            rootView.setTranslationX(gravity.direction * maxDragDistance * value);
            if (rootTransformation != null) {
                rootTransformation.transform(value, rootView);
            }
        }
        // Iterating over a copy lets a listener remove itself during the call.
        for (SlideListener listener : new ArrayList<>(openListeners)) {
            listener.onSlide(value);
        }
        // Close listeners run only at exactly 0, which a closing animation reaches on its last
        // frame.
        if (value == 0f) {
            for (SlideListener listener : new ArrayList<>(closeListeners)) {
                listener.onSlide(value);
            }
        }
    }

    /**
     * While the menu is open, a tap on the content closes it, unless the content stays clickable
     * or the menu is locked.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !isMenuClosed() && !contentClickableWhenMenuOpened && !menuLocked && onContent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isMenuClosed() || contentClickableWhenMenuOpened || menuLocked) {
            // When the menu is closed, clickable or locked, the frame's default handling applies.
            return super.onTouchEvent(event);
        }
        // Only a release on the content closes the menu; a release elsewhere does nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && onContent(event)) {
            closeMenu();
        }
        // Returning true claims the gesture, so its later events come here too.
        return true;
    }

    private boolean onContent(MotionEvent event) {
        if (rootView == null) {
            // With no content there is nothing to tap, so nothing is intercepted.
            return false;
        }
        // The hit rectangle follows the content's translation and scale.
        Rect bounds = new Rect();
        rootView.getHitRect(bounds);
        return bounds.contains((int) event.getX(), (int) event.getY());
    }
}
