/*
 * Deferred action that renders a native ad into MainActivity's content layout when the screen's
 * defaults give a non-null clearIfExpired result. The renderer receives the activity's current
 * cancellable, and its return value replaces it. A MainBindingAction is passed along for the
 * renderer to run.
 */
package app.ui;

import app.adloader.NativeAdRenderer;
import app.adloader.Screen;
import app.ui.binding.ProgressOverlayBinding;

import com.torvavel.rapid.open.MainActivity;

public final class MainContentLoader extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Screen environment;
    public final MainActivity activity;

    public MainContentLoader(Screen screen, MainActivity mainActivity) {
        super(0);
        this.environment = screen;
        this.activity = mainActivity;
    }

    @Override
    public kotlin.Unit invoke() {
        // A null result skips rendering and leaves the activity's cancellable untouched.
        if (this.environment.defaults.clearIfExpired() != null) {
            MainActivity mainActivity = this.activity;
            this.activity.cancellable = new NativeAdRenderer().renderNativeAd(this.environment, mainActivity.cancellable, mainActivity.getLayoutInflater(), ((ProgressOverlayBinding) this.activity.getBinding()).contentLayout, new MainBindingAction(this.activity));
        }
        return kotlin.Unit.INSTANCE;
    }
}
