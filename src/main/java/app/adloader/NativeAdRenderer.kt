/*
 * Fills a native ad layout from the ad cached on a Screen's defaults and reports ad revenue.
 * renderNativeAd destroys the previous ad, binds the cached ad's media, icon, texts and action
 * button into an inflated NativeAdView, and swaps that view into the container. It then clears the
 * cache and stores the onRendered callback. logPurchaseEvent logs the revenue as a USD purchase
 * through EventLogger. It also sends a JSON event describing the ad's network, format, precision,
 * unit and location through AnalyticsLogger.
 */
package app.adloader

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.torvavel.rapid.open.DailyApp
import com.torvavel.rapid.open.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.h0_2
import e3.EventLogger
import j5.AdValue
import l3.AutoLoggingCheck
import com.google.android.gms.ads.appopen.AppOpenAd
import n6.NativeAdImageImpl
import org.json.JSONObject
import com.google.android.gms.ads.interstitial.InterstitialAd
import w3.CrashShield
import com.google.android.gms.ads.nativead.NativeAd
import beans.LoadSpecific
import java.math.BigDecimal
import java.util.Currency

class NativeAdRenderer : ToolHost {

    fun renderNativeAd(
        toolFactory: Screen,
        previousAd: NativeAd?,
        inflater: LayoutInflater,
        layout: FrameLayout,
        onRendered: () -> Unit
    ): NativeAd {
        // The ad shown before is destroyed first, so callers pass the value this method returned
        // on its previous call.
        previousAd?.destroy()

        // POPULAR uses the home layout; every other screen uses the result layout.
        val layoutRes = if (toolFactory == Screen.POPULAR) R.layout.admob_home_layout else R.layout.admob_result_layout
        val adView = inflater.inflate(layoutRes, null) as NativeAdView
        // Precondition: universalTool must hold a NativeAd, because a null or any other type makes
        // this cast throw.
        val ad = toolFactory.defaults.universalTool as NativeAd

        (adView.findViewById<MediaView>(R.id.me_view))?.let {
            // When there is no media content, return@let leaves the media view unregistered on
            // adView.
            it.mediaContent = ad.mediaContent ?: return@let
            it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            adView.mediaView = it
        }

        (adView.findViewById<ImageView>(R.id.iv_icon))?.let {
            // The icon is cast to NativeAdImageImpl for its drawable, and the icon view is
            // registered only when an icon exists.
            ad.icon?.let { icon ->
                it.setImageDrawable((icon as NativeAdImageImpl).drawable)
                adView.iconView = it
            }
        }

        (adView.findViewById<TextView>(R.id.tv_title))?.let {
            it.text = ad.headline
            adView.headlineView = it
        }

        (adView.findViewById<TextView>(R.id.tv_content))?.let {
            it.text = ad.body
            adView.bodyView = it
        }

        (adView.findViewById<TextView>(R.id.tv_install))?.let {
            // Without a call to action, the button is hidden but keeps its space (INVISIBLE), and
            // it is not registered as the action view.
            if (ad.callToAction == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.text = ad.callToAction
                adView.callToActionView = it
            }
        }

        // setNativeAd is called only after every asset view has been registered.
        adView.setNativeAd(ad)
        layout.removeAllViews()
        layout.addView(adView)

        // onRendered is stored here, not called. Nulling universalTool means the next render needs
        // a newly cached ad.
        toolFactory.defaults.repairEvent = onRendered
        toolFactory.defaults.universalTool = null

        return ad
    }

    override fun logPurchaseEvent(adValue: AdValue, ad: Any, loadSpecific: LoadSpecific, sourceName: String, adUnitId: String, city: String) {
        // Log standard purchase event
        val app = DailyApp.getInstance()
        val logger = EventLogger(app, null, null)
        // Micros are converted to units, so 1,250,000 micros becomes 1.25; building the BigDecimal
        // from toString keeps the printed double value.
        val amount = BigDecimal((adValue.valueMicros / 1000000.0).toString())
        // The purchase is always tagged USD, whatever adValue.currencyCode reports.
        val currency = Currency.getInstance("USD")
        // Logging is skipped when CrashShield.isObjectCrashing returns true for the logger, and
        // any throwable goes to handleThrowable instead of propagating.
        if (!CrashShield.isObjectCrashing(logger)) {
            try {
                if (!CrashShield.isObjectCrashing(logger)) {
                    try {
                        // When auto-logging is on, the code only warns about possible duplicates
                        // and still logs the purchase.
                        if (AutoLoggingCheck.isAutoLoggingEnabled()) {
                            Log.w(
                                EventLogger.TAG,
                                "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events"
                            )
                        }
                        logger.logPurchase(amount, currency, null, false)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, logger)
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, logger)
            }
        }

        // Log custom ad revenue event
        val zoomProperties = JSONObject()
        // The custom event carries the raw micros and the reported currency code, not the
        // converted USD amount.
        zoomProperties.put("quintus", adValue.valueMicros)
        zoomProperties.put("clink", adValue.currencyCode)

        var adNetworkClassName = ""
        val adFormatClassName: String
        // Unknown ad types leave both class names empty. NativeAd's responseInfo is read with ?.,
        // while the other two formats read it directly.
        when (ad) {
            is NativeAd -> {
                adNetworkClassName = ad.responseInfo?.adNetworkClassName ?: ""
                adFormatClassName = "NativeAd"
            }
            is AppOpenAd -> {
                adNetworkClassName = ad.responseInfo.adNetworkClassName ?: ""
                adFormatClassName = "AppOpenAd"
            }
            is InterstitialAd -> {
                adNetworkClassName = ad.responseInfo.adNetworkClassName ?: ""
                adFormatClassName = "InterstitialAd"
            }
            else -> {
                adFormatClassName = ""
            }
        }

        // Precision codes map to names, so 3 becomes PRECISE; any code outside 0 to 3 gives an
        // empty string.
        val valuePrecisionClassName = when (adValue.precisionType) {
            1 -> "ESTIMATED"
            3 -> "PRECISE"
            2 -> "PUBLISHER_PROVIDED"
            0 -> "UNKNOWN"
            else -> ""
        }

        zoomProperties.put("langur", adNetworkClassName)
        zoomProperties.put("songful", loadSpecific.firm)
        zoomProperties.put("whorl", loadSpecific.model)
        zoomProperties.put("earn", sourceName)
        zoomProperties.put("bandit", adFormatClassName)
        zoomProperties.put("spite", valuePrecisionClassName)
        zoomProperties.put("spite", valuePrecisionClassName)
        zoomProperties.put("deviate", adUnitId)
        zoomProperties.put(
            "discoid",
            ConnectionHelper.INSTANCE.activeProfileName()
        )
        zoomProperties.put(
            "cough",
            h0_2.a().b()
        )

        // The outer event holds the two city fields and nests the ad properties under the key
        // cadre.
        val connectionlessLiveness = AnalyticsLogger.createEventJson()
        connectionlessLiveness.put(
            "eruption>r_city",
            city
        )
        connectionlessLiveness.put(
            "eruption>s_city",
            ConnectionHelper.currentServerName
        )
        connectionlessLiveness.put("cadre", zoomProperties)

        // The serialized JSON is sent with UnitSupplier.INSTANCE as its completion function.
        AnalyticsLogger.send(
            connectionlessLiveness.toString(),
            UnitSupplier.INSTANCE as () -> Unit
        )
    }
}
