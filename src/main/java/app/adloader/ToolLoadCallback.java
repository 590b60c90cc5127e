/*
 * Handles the result of loading an interstitial ad. On success (b), it attaches a kind-2
 * AdRequestHandler and publishes a new FactoryInfo as the screen's defaults. On failure (a), it
 * passes the message, the unit and the unit list to AdLoader.onLoadFailed, following the same
 * steps as LegacyToolLoadCallback.
 */
package app.adloader;

import java.util.List;

import beans.FactoryInfo;
import beans.LoadSpecific;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class ToolLoadCallback extends s5.b_2 {
    public final LoadSpecific adUnit;
    public final List<LoadSpecific> adUnits;
    public final ToolHost host;
    public final String requestId;
    public final String sessionId;
    public final Screen toolFactory;

    public ToolLoadCallback(Screen toolFactory, LoadSpecific adUnit, ToolHost host, String requestId, String sessionId, List<LoadSpecific> adUnits) {
        this.toolFactory = toolFactory;
        this.adUnit = adUnit;
        this.host = host;
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.adUnits = adUnits;
    }

    @Override
    public final void b(Object loadResult) {
        InterstitialAd loadedAd = (InterstitialAd) loadResult;
        // The handler receives the ad and this request's ids, so later paid events are logged with
        // them.
        loadedAd.e(new AdRequestHandler(this.host, loadedAd, this.adUnit, this.toolFactory, this.requestId, this.sessionId));
        Screen screen = this.toolFactory;
        FactoryInfo factoryInfo = new FactoryInfo(loadedAd, this.adUnit, 0L, null, 12);
        Intrinsics.checkNotNullParameter(screen, "toolFactory");
        // visible is cleared before defaults is replaced, as on the other load paths.
        screen.visible = false;
        DailyUtilKt.log(screen.route + "  success  " + factoryInfo.userInfo.model + "  " + factoryInfo.userInfo.number, null, 1);
        screen.defaults = factoryInfo;
    }

    @Override
    public final void a(j5.k_2 error) {
        String message = error.b;
        Intrinsics.checkNotNullExpressionValue(message, "p0.message");
        // The failed unit and the full list go to AdLoader, which decides what happens next.
        AdLoader.onLoadFailed(this.toolFactory, this.adUnit, this.adUnits, message);
    }
}
