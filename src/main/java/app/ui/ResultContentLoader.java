/*
 * Deferred action that renders a native ad into ResultActivity's content layout when the screen's
 * defaults give a non-null clearIfExpired result. It swaps the activity's disposable for the one
 * the renderer returns.
 */
package app.ui;

import app.adloader.NativeAdRenderer;
import app.adloader.Screen;
import app.ui.binding.ResultCardBinding;

import com.torvavel.rapid.open.ResultActivity;

public final class ResultContentLoader extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Screen environment;
    public final ResultActivity activity;

    public ResultContentLoader(Screen screen, ResultActivity resultActivity) {
        super(0);
        this.environment = screen;
        this.activity = resultActivity;
    }

    @Override
    public kotlin.Unit invoke() {
        if (this.environment.defaults.clearIfExpired() != null) {
            // The ResultBindingAction passed in lets the renderer request the next load for this
            // same activity.
            this.activity.disposable = new NativeAdRenderer().renderNativeAd(this.environment, this.activity.disposable, this.activity.getLayoutInflater(), ((ResultCardBinding) this.activity.getBinding()).contentLayout, new ResultBindingAction(this.activity));
        }
        return kotlin.Unit.INSTANCE;
    }
}
