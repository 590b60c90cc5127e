/*
 * Handles the result of loading an app-open ad. On success (b), it attaches a kind-3
 * AdRequestHandler to the ad and publishes a new FactoryInfo for it as the screen's defaults. On
 * failure (a), it passes the error message, the unit and the full unit list to
 * AdLoader.onLoadFailed.
 */
package app.adloader;

import java.util.List;

import beans.FactoryInfo;
import beans.LoadSpecific;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class LegacyToolLoadCallback extends AppOpenAd.a_3 {
    public final LoadSpecific adUnit;
    /**
     * Kept only so a failure can pass the full unit list to onLoadFailed.
     */
    public final List<LoadSpecific> adUnits;
    public final ToolHost host;
    public final String requestId;
    public final String sessionId;
    public final Screen toolFactory;

    public LegacyToolLoadCallback(Screen toolFactory, LoadSpecific adUnit, ToolHost host, String requestId,
                                  String sessionId, List<LoadSpecific> list) {
        this.toolFactory = toolFactory;
        this.adUnit = adUnit;
        this.host = host;
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.adUnits = list;
    }

    @Override
    public final void b(Object loadResult) {
        AppOpenAd loadedAd = (AppOpenAd) loadResult;
        ToolHost host = this.host;
        LoadSpecific adUnit = this.adUnit;
        Screen toolFactory = this.toolFactory;
        String requestId = this.requestId;
        String sessionId = this.sessionId;
        // The handler receives the same ids as this callback, so later paid events are logged
        // against this request.
        loadedAd.c(
                new AdRequestHandler(host, loadedAd, adUnit, toolFactory, requestId, sessionId));
        Screen screen = this.toolFactory;
        FactoryInfo factoryInfo = new FactoryInfo(loadedAd, this.adUnit, 0L, null, 12);
        Intrinsics.checkNotNullParameter(screen, "toolFactory");
        // visible is cleared before defaults is replaced, the same order as ToolLoadCallback and
        // the native path.
        screen.visible = false;
        DailyUtilKt.log(screen.route + "  success  " + factoryInfo.userInfo.model + "  " + factoryInfo.userInfo.number, null, 1);
        screen.defaults = factoryInfo;
    }

    @Override
    public final void a(j5.k_2 error) {
        String message = error.b;
        Intrinsics.checkNotNullExpressionValue(message, "p0.message");
        // The screen, the unit that failed and the full list are passed unchanged.
        AdLoader.onLoadFailed(this.toolFactory, this.adUnit, this.adUnits, message);
    }
}
