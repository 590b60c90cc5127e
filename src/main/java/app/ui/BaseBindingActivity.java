package app.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base activity that inflates its layout through DataBinding and scales the display density to the screen height
 */
public abstract class BaseBindingActivity<C extends ViewDataBinding> extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set from createBinding() in onCreate; read it through getBinding(), which does not return
     * null.
     */
    public C binding;
    public boolean resumed;

    /**
     * Initialize render properties and load C binding according subclass type
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(this, "<this>");
        int heightPx;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        heightPx = displayMetrics.heightPixels;

        // Worked example: a 1520 px tall screen gives density 2.0 and densityDpi 320, so the
        // height always spans 760 dp.
        final int dashHeight = 760;
        /*
         * Scale the density so that the screen height always spans the same number of dp.
         * */
        float targetDensity = heightPx / (float) dashHeight;
        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = (int) (displayMetrics.density * 160);
        displayMetrics.scaledDensity = targetDensity;

        // The metrics are changed before createBinding() inflates the layout, so the inflated
        // views use the scaled density.
        super.onCreate(savedInstanceState);
        C binding = createBinding();
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
        setContentView(getBinding().getRoot());
        initViews();
    }


    /**
     * Override this to bind provided xml with C generated class according it
     **/
    public abstract C createBinding();

    /**
     * Called after the content view is set, to init views
     */
    public abstract void initViews();

    /**
     * Tracks whether the activity is currently resumed
     * */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Stopping also clears the flag, so resumed is true only between onResume and the next onPause
     * or onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * If onCreate has not yet set binding, this ends in an exception instead of returning null.
     */
    public final C getBinding() {
        C binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
