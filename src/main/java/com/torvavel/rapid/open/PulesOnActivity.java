/*
 * Runs a timed progress screen whose bound ViewModel receives values from a 10-second animator. At
 * the same time, a lifecycle-scoped coroutine, GoLoadTask, works with the same ViewModel, duration
 * holder and animator. GoLoadTask is given ScreenReadyHandler, which for a Screen passed to it
 * shows that screen's stored full-screen ad when it can and hands PulesOnLaunchTask on as the
 * continuation. Back presses are ignored, and a flag checked in onResume can open MainActivity and
 * close this screen.
 */
package com.torvavel.rapid.open;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import app.adloader.AnalyticsLogger;
import app.adloader.FullScreenAdCallback;
import app.adloader.Screen;
import app.adloader.UnitSupplier;
import beans.FactoryInfo;
import app.ui.binding.ProgressRingBinding;
import app.connect.AnimationEndListener;
import app.connect.GoLoadTaskKt;
import app.connect.PulesOnViewModel;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.ui.BaseBindingActivity;
import app.ui.ProgressUpdateListener;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;

import org.json.JSONObject;

public final class PulesOnActivity extends BaseBindingActivity {

    /**
     * The ViewModel is resolved on the first getValue from this activity's ViewModelStore using
     * its default factory, not when the activity is constructed.
     */
    public final Lazy viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(PulesOnViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultFactoryProvider(this)
    );

    /**
     * When this is true, the next onResume opens MainActivity and finishes this activity.
     */
    public boolean shouldOpenMain;

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ProgressRingBinding inflate = (ProgressRingBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_pules_on, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void initViews() {
        try {
            ProgressRingBinding binding = (ProgressRingBinding) getBinding();
            PulesOnViewModel vm = (PulesOnViewModel) viewModel.getValue();
            // The same ViewModel instance receives the animator updates and is passed to
            // GoLoadTask.
            binding.setProgressState(vm);

            final class ScreenReadyHandler extends Lambda implements Function1 {
                ScreenReadyHandler() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    Screen screen = (Screen) o;
                    Intrinsics.checkNotNullParameter(screen, "it");
                    PulesOnActivity activity = PulesOnActivity.this;
                    PulesOnLaunchTask result = new PulesOnLaunchTask(activity);
                    Intrinsics.checkNotNullParameter(screen, "toolFactory");
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    PulesOnLaunchTask result2 = result;
                    Intrinsics.checkNotNullParameter(result2, "result");
                    // This follows the same decision as ListActivity.disconnectAndExit, but with
                    // PulesOnLaunchTask as the continuation. With no info or when the activity is
                    // not resumed, the continuation runs at once. A null ad object also runs it at
                    // once. A brand other than "do" or "di" runs nothing here.
                    FactoryInfo info = screen.defaults.clearIfExpired();
                    if (info == null || !activity.resumed) {
                        result2.invoke();
                    } else {
                        FullScreenAdCallback callback = new FullScreenAdCallback(screen, result2);
                        String type = info.userInfo.brand;
                        if (Intrinsics.areEqual(type, "do")) {
                            AppOpenAd device = (AppOpenAd) info.universalTool;
                            Unit unit = null;
                            if (device != null) {
                                device.setFullScreenContentCallback(callback);
                                device.show(activity);
                                unit = Unit.INSTANCE;
                            }
                            if (unit == null) {
                                result2.invoke();
                            }
                        } else if (Intrinsics.areEqual(type, "di")) {
                            InterstitialAd device2 = (InterstitialAd) info.universalTool;
                            Unit unit2 = null;
                            if (device2 != null) {
                                device2.setFullScreenContentCallback(callback);
                                device2.show(activity);
                                unit2 = Unit.INSTANCE;
                            }
                            if (unit2 == null) {
                                result2.invoke();
                            }
                        }
                        // The stored object on the given Screen's defaults is cleared after each
                        // attempt.
                        screen.defaults.universalTool = null;
                    }
                    return Unit.INSTANCE;
                }
            }
            ScreenReadyHandler onScreenReady = new ScreenReadyHandler();

            AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
            // Unlike ListActivity, this screen requests the server list every time it initialises.
            AnalyticsLogger.requestServerList(logger, 0L, 1);
            JSONObject request = logger.createEventJson();
            // The event carries an empty object under "biracial". put may throw JSONException,
            // which the outer catch rethrows unchanged.
            request.put("biracial", new JSONObject());
            String body = request.toString();
            Intrinsics.checkNotNullExpressionValue(body, "lurch().apply { put(\"bir\u2026SONObject()) }.toString()");
            logger.send(body, UnitSupplier.INSTANCE);

            // The duration is held in a Ref so GoLoadTask shares the same holder. With 10000 ms,
            // the animator moves from 0 to 100, about 10 per second on average.
            Ref.LongRef duration = new Ref.LongRef();
            duration.element = 10000L;
            ValueAnimator animator = ValueAnimator.ofInt(0, 100);
            animator.setDuration(duration.element);
            // ProgressUpdateListener forwards each animated value to vm, and AnimationEndListener
            // is notified when the animation ends.
            animator.addUpdateListener(new ProgressUpdateListener(vm));
            animator.addListener(new AnimationEndListener(vm));
            animator.start();
            // The loading ends with this activity, so a recreated one starts its own; its animator
            // stops with it.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (s, c) -> GoLoadTaskKt.GoLoadTask(vm, duration, animator, onScreenReady, c))
                    .invokeOnCompletion(t -> {
                        // This runs however the coroutine ends, whether it completes normally,
                        // fails, or is cancelled with the lifecycle scope.
                        animator.cancel();
                        return Unit.INSTANCE;
                    });
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so the throw only satisfies the compiler's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The method is empty and never calls super, so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.shouldOpenMain) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Пробрасывает проверяемые исключения (например, JSONException) без обёртки.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates with its own type
        // and stack.
        throw (T) thrown;
    }
}
