/*
 * Loads an ad for a Screen by trying its configured LoadSpecific entries one after another.
 * startLoad copies the screen's entries and sets key.visible, which serves as the in-progress
 * flag. loadNext takes the first remaining entry and builds a request according to its brand code
 * ("dn", "do" or "di"), handing the shrinking list to the callback object it creates. onLoadFailed
 * logs the failure and moves on to the next entry, or gives up when the list is empty. parseConfig
 * fills every Screen's entries from JSON, and canLoad decides which screens may load at all.
 */
package app.adloader

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.RemoteException
import beans.FactoryInfo
import beans.LoadSpecific
import com.torvavel.rapid.open.DailyApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n6.cl
import n6.dl
import n6.do_
import n6.eo
import n6.il
import n6.jr
import n6.kx
import n6.lm
import n6.lo
import n6.mo
import n6.ng
import n6.nl
import n6.pm
import n6.ql
import n6.uk
import n6.uz
import n6.vl
import org.json.JSONArray
import org.json.JSONObject
import r5.r0_2

object AdLoader {

    /**
     * Holds the last string passed to parseConfig, stored before the empty-string fallback is
     * applied.
     */
    var configJson = ""

    /**
     * 开始加载广告
     */
    @JvmStatic fun startLoad(key: Screen) {
        // Starts only when no load is in progress and clearIfExpired() returns null.
        if (!key.visible && key.defaults.clearIfExpired() == null) {
            if (!canLoad(key)) {
                return
            }
            // Cleared again by loadNext when there is no network or no entry left, and by
            // onLoadFailed when it gives up.
            key.visible = true

            // Works on a copy, so the removeAt calls in loadNext never shrink key.entries.
            val brandConfigList = mutableListOf<LoadSpecific>().also {
                it.addAll(key.entries)
            }
            loadNext(key, brandConfigList)
        }
    }


    /**
     * True means APPEARANCE still has one full second pass left. The flag is shared by all
     * screens, so giving up on any screen resets it to true.
     */
    var appearanceRetried = true

    fun loadNext(key: Screen, brandConfigList: MutableList<LoadSpecific>) {
        // With entries [A, B], the first call takes A and leaves [B]. If A fails, onLoadFailed
        // calls back here with [B].
        val infoBean = if (brandConfigList.isEmpty()) null else brandConfigList.removeAt(0)

        val connMgr = DailyApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val network = connMgr?.activeNetwork
        val capabilities = connMgr?.getNetworkCapabilities(network)
        // Only cellular or Wi-Fi transports count as connected, so an active network with neither,
        // such as Ethernet, is treated as offline.
        val isNetworkConnected = connMgr != null && capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))

        // The remaining entries are dropped here and the flag is cleared, so a later startLoad can
        // begin from the full list.
        if (!isNetworkConnected || infoBean == null) {
            key.visible = false
            return
        }

        log("${key.route}  load  ${infoBean.model}  ${infoBean.number}")
        // A new renderer is created for each attempt and passed to whichever callback handles this
        // brand.
        val cacheFactory = NativeAdRenderer()
        when (infoBean.brand) {
            "dn" -> { //Google
                val currentAppear = ConnectionHelper.INSTANCE
                val user = currentAppear.activeProfileName()
                val pw = currentAppear.getCurrentServerName()
                val adFactoryInfo = FactoryInfo()
                val app = DailyApp.getInstance()
                val adManager = ql(vl.f.b, app, infoBean.model, kx()).d(app, false) as lm
                // The native handler and the listener below share adFactoryInfo, but only the
                // listener receives the remaining list.
                val nativeAdHandler = AdRequestHandler(adFactoryInfo, key, cacheFactory, infoBean, user, pw)
                try {
                    // Each registration has its own try, so a RemoteException is logged and the
                    // following steps still run.
                    adManager.n2(uz(nativeAdHandler))
                } catch (e: RemoteException) {
                    r0_2.k("Failed to add google native ad listener", e)
                }
                val adListener = NetworkAwareCallback(key, infoBean, adFactoryInfo, brandConfigList)
                try {
                    adManager.s2(uk(adListener))
                } catch (e: RemoteException) {
                    r0_2.k("Failed to set AdListener.", e)
                }
                try {
                    adManager.a4(jr(4, false, -1, false, 0, null, false, 0))
                } catch (e: RemoteException) {
                    r0_2.k("Failed to specify native ad options", e)
                }
                // If building fails, a loader made from lo(mo()) is used instead, so adLoader
                // always has a value for the load call below.
                val adLoader = try {
                    j5.d_2(app, adManager.b(), cl.a)
                } catch (e: RemoteException) {
                    r0_2.h("Failed to build AdLoader.", e)
                    j5.d_2(app, lo(mo()), cl.a)
                }
                val requestBuilder = do_()
                // The same string is added for "dn" and "do", while "di" builds its request
                // without it.
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val request = eo(requestBuilder)
                try {
                    adLoader.c.H1(adLoader.a.a(adLoader.b, request))
                } catch (e: RemoteException) {
                    r0_2.h("Failed to load ad.", e)
                }
            }
            "do" -> { // AdMob
                val currentAppear = ConnectionHelper.INSTANCE
                val user = currentAppear.activeProfileName()
                val pw = currentAppear.getCurrentServerName()
                val app = DailyApp.getInstance()
                val adUnitId = infoBean.model
                val requestBuilder = do_()
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                val request = eo(requestBuilder)
                val loadCallback = LegacyToolLoadCallback(key, infoBean, cacheFactory, user, pw, brandConfigList)
                // Throws NullPointerException with this message if model is null. The throw
                // happens outside the try below, so it is not caught here.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.")
                val adapterCreator = kx()
                val requestFactory = cl.a
                try {
                    val adSize = dl.r()
                    val adManager = nl(vl.f.b, app, adSize, adUnitId, adapterCreator, 1).d(app, false) as pm?
                    val orientation = il(1)
                    if (adManager != null) {
                        adManager.j4(orientation)
                        adManager.C2(ng(loadCallback, adUnitId))
                        adManager.o1(requestFactory.a(app, request))
                    }
                } catch (e: RemoteException) {
                    // Only RemoteException is caught; any other exception propagates to the
                    // caller.
                    r0_2.l("#007 Could not call remote method.", e)
                }
            }
            "di" -> {
                val currentAppear = ConnectionHelper.INSTANCE
                val user = currentAppear.activeProfileName()
                val pw = currentAppear.getCurrentServerName()
                val app = DailyApp.getInstance()
                val adUnitId = infoBean.model
                val requestBuilder = j5.e_2.a_2()
                // The callback receives the remaining list, just as the callbacks for the other
                // brands do.
                com.google.android.gms.ads.interstitial.InterstitialAd.b(
                    app,
                    adUnitId,
                    j5.e_2(requestBuilder),
                    ToolLoadCallback(key, infoBean, cacheFactory, user, pw, brandConfigList)
                )
            }
        }
    }

    /**
     * APPEARANCE with [A, B]: A fails and B is tried. When B fails with the retry flag true, the
     * flag is cleared and [A, B] is tried again. When both fail again, the flag is reset to true
     * and visible is cleared. Every other screen gets one pass.
     */
    @JvmStatic fun onLoadFailed(
        key: Screen,
        brand: LoadSpecific, brandConfigList: MutableList<LoadSpecific>, logText: String
    ) {
        log(
            "${key.route}  fail  ${brand.model}  ${brand.number}  $logText"
        )
        if (brandConfigList.size == 0) {
            if (key == Screen.APPEARANCE && appearanceRetried) {
                appearanceRetried = false
                val brandConfigList1 = mutableListOf<LoadSpecific>().also {
                    it.addAll(key.entries)
                }
                loadNext(key, brandConfigList1)
            } else {
                appearanceRetried = true
                key.visible = false
            }

        } else {
            loadNext(key, brandConfigList)
        }
    }

    /**
     * 延迟加载
     */
    @JvmStatic fun loadWithDelay(key: Screen, duration: Long, callback: () -> Unit) {
        // This may start nothing if a load is already running or clearIfExpired() returns
        // non-null, but the wait below still runs.
        startLoad(key)
        GlobalScope.launch {
            delay(duration)
            // Poll once a second while loading is still running and no ad is cached yet
            while (key.defaults.clearIfExpired() == null && key.visible) {
                delay(1000)
            }
            // The callback fires once, whether or not an ad loaded. With a duration of 2000 and
            // loading ending at 3.5 s, checks at 2 s and 3 s find it still loading, so the
            // callback runs at about 4 s.
            withContext(Dispatchers.Main) { callback.invoke() }
        }
    }

    /**
     * 加载规则
     */
    fun canLoad(key: Screen): Boolean {
        // Only ACCIDENT, TO_FACTORY and POPULAR are gated; every other screen may always load.
        return when (key) {
            Screen.ACCIDENT, Screen.TO_FACTORY, Screen.POPULAR -> {
                // 1 allows loading, 2 defers to isAdReferral(), 3 needs the first coach flag to be
                // true and the stored referrer to start with "fb4a" or "facebook" ignoring case,
                // and any other value blocks loading.
                when (ConnectionHelper.dailyRef) {
                    1 -> {
                        true
                    }
                    2 -> {
                        AnalyticsTracker.INSTANCE.isAdReferral()
                    }
                    3 -> {
                        // A missing referrer becomes an empty string, which matches neither
                        // prefix.
                        val referrer = CacheStore.store.decodeString("installReferrer") ?: ""
                        ConnectionHelper.coachFlags.getOrNull(0) == true &&
                                referrer.let { it.startsWith("fb4a", true) || it.startsWith("facebook", true) }
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                true
            }
        }
    }

    @JvmStatic fun parseConfig(config: String) {
        configJson = config
        // An empty config falls back to this built-in JSON, which has one entry for each of the
        // five screens.
        val jsonData = config.ifEmpty {
            """
            {
    "appearance": [
        {
            "firm": "admob",
            "number": 1,
            "brand": "do",
            "model": "ca-app-pub-0000000000000000/0000000001"
        }
    ],
    "popular": [
        {
            "firm": "admob",
            "number": 1,
            "brand": "dn",
            "model": "ca-app-pub-0000000000000000/0000000002"
        }
    ],
    "accident": [
        {
            "firm": "admob",
            "number": 1,
            "brand": "di",
            "model": "ca-app-pub-0000000000000000/0000000003"
        }
    ],
    "production": [
        {
            "firm": "admob",
            "number": 1,
            "brand": "dn",
            "model": "ca-app-pub-0000000000000000/0000000004"
        }
    ],
    "to_factory": [
        {
            "firm": "admob",
            "number": 1,
            "brand": "di",
            "model": "ca-app-pub-0000000000000000/0000000005"
        }
    ]
}
        """
        }
        if (jsonData.isNotEmpty()) {
            log(jsonData)
            // A malformed non-empty config makes JSONObject throw JSONException, which is not
            // caught here.
            val json = JSONObject(jsonData)
            AnalyticsTracker.INSTANCE.apply {
                // Every screen's entries are replaced, and a missing key yields an empty JSONArray
                // in place of the old entries.
                Screen.APPEARANCE.entries = parseProfiles(json.optJSONArray("appearance") ?: JSONArray())
                Screen.POPULAR.entries = parseProfiles(json.optJSONArray("popular") ?: JSONArray())
                Screen.ACCIDENT.entries = parseProfiles(json.optJSONArray("accident") ?: JSONArray())
                Screen.PRODUCTION.entries = parseProfiles(json.optJSONArray("production") ?: JSONArray())
                Screen.TO_FACTORY.entries = parseProfiles(json.optJSONArray("to_factory") ?: JSONArray())
            }
        }
    }
}
