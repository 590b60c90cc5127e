/*
 * Handles three events for one screen's ad. q runs the stored FactoryInfo's repairEvent when the
 * device has a cellular or Wi-Fi network and the screen is not marked visible. c reports an error
 * through AdLoader.onLoadFailed. d logs a show line and starts a new load for the screen.
 */
package app.adloader;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.torvavel.rapid.open.DailyApp;

import java.util.List;

import beans.FactoryInfo;
import beans.LoadSpecific;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkAwareCallback extends j5.b_2 {
    public final List<LoadSpecific> adUnits;
    public final LoadSpecific adUnit;
    public final FactoryInfo loadResult;
    public final Screen toolFactory;

    public NetworkAwareCallback(Screen toolFactory, LoadSpecific adUnit, FactoryInfo loadResult, List<LoadSpecific> adUnits) {
        this.toolFactory = toolFactory;
        this.adUnit = adUnit;
        this.loadResult = loadResult;
        this.adUnits = adUnits;
    }

    @Override
    public final void q() {
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name. If the service is null, z stays
        // false and nothing is repaired.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) DailyApp.getInstance().getSystemService("connectivity");
        boolean z = false;
        if (connectivityManager != null) {
            // With no active network, getNetworkCapabilities returns null, which also leaves z
            // false.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // Transport 0 is cellular and transport 1 is Wi-Fi. A network with only some other
            // transport, such as Ethernet, does not count.
            if (networkCapabilities != null && (networkCapabilities.hasTransport(0) ||
                    networkCapabilities.hasTransport(1))) {
                z = true;
            }
        }
        // Both conditions must hold. A visible screen never triggers the repair, even when a
        // network is available.
        if (z && !this.toolFactory.visible) {
            this.loadResult.repairEvent.invoke();
        }
    }

    @Override
    public final void c(j5.k_2 error) {
        Intrinsics.checkNotNullParameter(error, "p0");
        String message = error.b;
        Intrinsics.checkNotNullExpressionValue(message, "p0.message");
        AdLoader.onLoadFailed(this.toolFactory, this.adUnit, this.adUnits, message);
    }

    @Override
    public final void d() {
        Screen screen = this.toolFactory;
        LoadSpecific loadSpecific = this.adUnit;
        // This log uses screen.name(), while the load callbacks log screen.route.
        DailyUtilKt.log(screen.name() + "  show  " + loadSpecific.model + "  " + loadSpecific.number, null, 1);
        AdLoader.startLoad(this.toolFactory);
    }
}
