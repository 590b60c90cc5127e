/*
 * Action that schedules, with zero delay, a ResultContentLoader for the production screen on the
 * given result activity. That loader hands a new ResultBindingAction to the ad renderer, so each
 * time the renderer runs it, another load is queued.
 */
package app.ui;

import app.adloader.AdLoader;
import app.adloader.Screen;

import com.torvavel.rapid.open.ResultActivity;

import java.util.Objects;

public final class ResultBindingAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ResultActivity activity;

    public ResultBindingAction(ResultActivity resultActivity) {
        super(0);
        this.activity = resultActivity;
    }

    @Override
    public kotlin.Unit invoke() {
        ResultActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Screen screen = Screen.PRODUCTION;
        AdLoader.loadWithDelay(screen, 0L, new ResultContentLoader(screen, activity));
        return kotlin.Unit.INSTANCE;
    }
}
