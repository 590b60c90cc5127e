/*
 * Reacts to each slide of MainActivity's menu by locking the menu at offset 0 or below. It also
 * rounds the corners of three bound views in proportion to the offset. It needs menuLayout to be
 * set and builds fresh outline providers on every callback.
 */
package app.ui;

import android.view.View;

import app.adloader.RoundedOutlineProvider;

import com.torvavel.rapid.open.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import slidemenu.SlideListener;
import slidemenu.SlideMenuLayout;

public final class MenuSlideListener implements SlideListener {
    public final MainActivity activity;

    @Override
    public final void onSlide(float slideOffset) {
        MainActivity activity = this.activity;
        SlideMenuLayout sliding = activity.menuLayout;
        if (sliding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sliding");
            throw null;
        }
        // Locked while fully closed, so only the menu button opens it; unlocked while it shows
        boolean locked = slideOffset <= 0.0F;
        sliding.setMenuLocked(locked);
        View view1 = activity.getBinding().view1;
        // The radius grows linearly with the offset: 0 gives square corners, 0.5 gives 18 and 1
        // gives 36.
        float radius = slideOffset * 36;
        // Clipping to the outline is what makes the rounded provider visibly cut each view.
        view1.setClipToOutline(true);
        view1.setOutlineProvider(new RoundedOutlineProvider(radius));
        View view2 = activity.getBinding().view2;
        view2.setClipToOutline(true);
        view2.setOutlineProvider(new RoundedOutlineProvider(radius));
        View loView = activity.getBinding().layoutForm;
        loView.setClipToOutline(true);
        loView.setOutlineProvider(new RoundedOutlineProvider(radius));
    }

    public MenuSlideListener(MainActivity activity) {
        this.activity = activity;
    }
}
