/*
 * Shows the selectable list screen and wires a back button and a list adapter whose choice
 * callback either asks before dropping the current connection or passes the choice straight on.
 * Opening the screen requests the server list when ConnectionHelper.autoServers is empty and
 * starts an ad load for Screen.TO_FACTORY. A back press goes through disconnectAndExit, which may
 * show the stored full-screen ad for that Screen and finishes the activity either directly or
 * through the ad callback.
 */
package com.torvavel.rapid.open;

import android.app.AlertDialog;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.adloader.AdLoader;
import app.adloader.AnalyticsLogger;
import app.adloader.ConnectionHelper;
import app.adloader.FullScreenAdCallback;
import app.adloader.Screen;
import beans.FactoryInfo;
import app.ui.binding.ImageAdapterBinding;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.ui.list.ListRequestWrapper;
import app.ui.ActivityClickListener;
import app.ui.BaseBindingActivity;
import app.ui.DismissClickListener;
import app.ui.ListDialogClickListener;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ListActivity extends BaseBindingActivity {

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent and a false attach flag leave attaching the root view to the caller.
        ImageAdapterBinding inflate = (ImageAdapterBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.activity_list, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void initViews() {
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        // The cast assumes autoServers is an ArrayList. The request is made only while that list
        // is empty, so reopening the screen after servers arrive does not repeat it.
        if (((ArrayList) ConnectionHelper.autoServers).isEmpty()) {
            AnalyticsLogger.requestServerList(logger, 0L, 1);
        }

        // Loading starts on open, and disconnectAndExit later reads the stored result for the same
        // Screen.
        AdLoader.startLoad(Screen.TO_FACTORY);

        ((ImageAdapterBinding) getBinding()).backButton.setOnClickListener(new ActivityClickListener(this));

        ((ImageAdapterBinding) getBinding()).setAdapter(new ListRequestWrapper(new DisconnectChoiceHandler()));
    }

    private final class DisconnectChoiceHandler extends Lambda implements Function1 {
        DisconnectChoiceHandler() {
            super(1);
        }
        @Override
        public Object invoke(Object o) {
            // The adapter passes an int choice boxed as a Number.
            final int choice = ((Number) o).intValue();
            // When the current connection can be stopped, the choice waits for a Yes in a
            // non-cancelable dialog, where back and outside touches do not dismiss it. Otherwise
            // the choice goes straight to MainActivity.onIntCallback and the list closes.
            if (ConnectionHelper.state.canStop) {
                AlertDialog dialog = new AlertDialog.Builder(ListActivity.this)
                        .setTitle("Prompt")
                        .setMessage("Whether to disconnect the current connection")
                        .setCancelable(false)
                        .create();
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ListDialogClickListener(choice, ListActivity.this));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", DismissClickListener.INSTANCE);
                dialog.show();
            } else {
                MainActivity.onIntCallback.invoke(choice);
                ListActivity.this.finish();
            }
            // A Kotlin Function1 with nothing to return must still give back Unit.
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs the show-ad-then-finish sequence for Screen.TO_FACTORY. FinishAction is the
     * continuation that ends this activity.
     */
    public final void disconnectAndExit() {
        Screen screen = Screen.TO_FACTORY;
        ListActivity activity = this;
        final class FinishAction extends Lambda implements Function0 {
            FinishAction() {
                super(0);
            }
            @Override
            public Object invoke() {
                ListActivity.this.finish();
                return Unit.INSTANCE;
            }
        }
        Function0<Unit> result = new FinishAction();
        Intrinsics.checkNotNullParameter(screen, "toolFactory");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(result, "result");
        FactoryInfo info = screen.defaults.clearIfExpired();
        // With no stored info, or while the activity is not resumed, the activity finishes at once
        // and no ad is shown.
        if (info == null || !activity.resumed) {
            result.invoke();
        } else {
            FullScreenAdCallback callback = new FullScreenAdCallback(screen, result);
            String type = info.userInfo.brand;
            // The brand string picks the type the stored object is cast to: "do" for AppOpenAd and
            // "di" for InterstitialAd. A null object runs the continuation immediately. Otherwise
            // the continuation is handed to FullScreenAdCallback and the ad is shown. Any other
            // brand neither shows an ad nor runs the continuation here.
            if (Intrinsics.areEqual(type, "do")) {
                AppOpenAd device = (AppOpenAd) info.universalTool;
                Unit unit = null;
                if (device != null) {
                    device.setFullScreenContentCallback(callback);
                    device.show(activity);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    result.invoke();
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
                    result.invoke();
                }
            }
            // The object stored on the screen's defaults is cleared after each attempt, whether or
            // not an ad was shown.
            screen.defaults.universalTool = null;
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back closes the activity only through disconnectAndExit's
        // continuation.
        disconnectAndExit();
    }
}
