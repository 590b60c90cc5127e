/*
 * One handler type serves two roles. Built around a FactoryInfo (kind 0), it receives the native
 * ad load result and stores the ad. Built around a loaded native, interstitial or app-open ad
 * (kinds 1 to 3), it forwards that ad's paid events to the host. Every constructor copies the same
 * unit, screen, request id and session id, so a paid event is logged with the ids of the request
 * that loaded its ad.
 */
package app.adloader;

import beans.FactoryInfo;
import beans.LoadSpecific;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import j5.AdValue;

public final class AdRequestHandler implements NativeAd.c_2, j5.m_2 {
    public final LoadSpecific adUnit;
    /**
     * Records which constructor ran: 0 FactoryInfo, 1 native, 2 interstitial, 3 app-open. The
     * methods shown never read it.
     */
    public final int kind;
    public final ToolHost host;
    /**
     * Declared as Object because it holds either a FactoryInfo or a loaded ad. onNativeAdLoaded
     * casts it to FactoryInfo, so that method works only on a kind-0 instance.
     */
    public final Object loader;
    public final String requestId;
    public final String sessionId;
    public final Screen toolFactory;

    public AdRequestHandler(ToolHost host, AppOpenAd loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 3;
        this.loader = loader;
        this.host = host;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(ToolHost host, InterstitialAd loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 2;
        this.loader = loader;
        this.host = host;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(ToolHost host, NativeAd loader, LoadSpecific adUnit, Screen toolFactory, String requestId, String sessionId) {
        this.kind = 1;
        this.host = host;
        this.adUnit = adUnit;
        this.loader = loader;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    public AdRequestHandler(FactoryInfo loader, Screen toolFactory, ToolHost host, LoadSpecific adUnit, String requestId, String sessionId) {
        this.kind = 0;
        this.host = host;
        this.loader = loader;
        this.adUnit = adUnit;
        this.toolFactory = toolFactory;
        this.requestId = requestId;
        this.sessionId = sessionId;
    }

    /**
     * A native ad loaded (kind 0): it is cached in the screen's FactoryInfo, the one the screen's
     * NetworkAwareCallback holds, and gets its own handler as paid event listener.
     */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // A new kind-1 handler wraps the ad itself, so its paid events pass the ad, not the
        // FactoryInfo, as loader to logPurchaseEvent.
        ad.setOnPaidEventListener(new AdRequestHandler(this.host, ad, this.adUnit, this.toolFactory, this.requestId, this.sessionId));
        FactoryInfo factoryInfo = (FactoryInfo) this.loader;
        factoryInfo.universalTool = ad;
        factoryInfo.userInfo = this.adUnit;
        // Stamps the load time on the cached entry.
        factoryInfo.exFactoryTime = System.currentTimeMillis();
        Screen screen = this.toolFactory;
        // visible is cleared before defaults is replaced, the same order the other load callbacks
        // use. NetworkAwareCallback.q reads this flag.
        screen.visible = false;
        DailyUtilKt.log(screen.route + "  success  " + factoryInfo.userInfo.model + "  " + factoryInfo.userInfo.number, null, 1);
        screen.defaults = factoryInfo;
    }

    /**
     * A paid event of the loaded ad: its revenue is logged with the ids taken at load time.
     */
    @Override
    public void onPaidEvent(AdValue adValue) {
        // The route is read from the screen when the event fires, while the other ids are the ones
        // captured when the handler was built.
        this.host.logPurchaseEvent(adValue, this.loader, this.adUnit, this.toolFactory.route, this.requestId, this.sessionId);
    }
}
