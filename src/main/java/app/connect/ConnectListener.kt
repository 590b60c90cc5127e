/*
 * Turns VPN service state callbacks into the link state shown by a ProgressOverlayViewModel, and
 * also writes that state into the shared ConnectionHelper.state. onStateInfo only settles the
 * overlay to success or failure. onStateChanged acts only while the link state is one of the two
 * pending values. While connecting, Stopped reports failure; Connected reloads ads, waits up to 10
 * seconds for one, may show a full-screen ad, and then runs the success step. While disconnecting,
 * Stopped logs the session length, measured from CacheStore.startTimeMillis, and marks failure.
 */
package app.connect

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.adloader.AdLoader
import app.adloader.AnalyticsTracker
import app.adloader.CacheStore
import app.adloader.ConnectionHelper
import app.adloader.ConnectionHelper.LinkState.LINK_FAILED
import app.adloader.ConnectionHelper.LinkState.LINK_FAILED_ING
import app.adloader.ConnectionHelper.LinkState.LINK_SUCCESS
import app.adloader.ConnectionHelper.LinkState.LINK_SUCCESS_ING
import app.adloader.ConnectionHelper.LinkState.LINK_WAIT
import app.adloader.FullScreenAdCallback
import app.adloader.Screen
import app.ui.BaseBindingActivity
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.appopen.AppOpenAd
import connection.ServiceConnector
import connection.StateProvider
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ConnectListener(
    private val viewModel: ProgressOverlayViewModel,
    private val activity: BaseBindingActivity<*>,
    private val onConnected: () -> Unit
) : ServiceConnector.Callback {
    override fun onStateInfo(info: StateProvider) {
        // info.state is used as an ordinal index into BaseService.State, so a value outside that
        // range throws.
        val state = BaseService.State.values()[info.state]
        ConnectionHelper.state = state
        // Only the two settled states update the overlay; for them canStop picks the result, true
        // for Connected giving LINK_SUCCESS and false for Stopped giving LINK_FAILED.
        if (ConnectionHelper.state == BaseService.State.Connected || ConnectionHelper.state == BaseService.State.Stopped) {
            viewModel.setLinkState(activity, if (ConnectionHelper.state.canStop) LINK_SUCCESS else LINK_FAILED, false)
        }
    }

    override fun onStateChanged(state: BaseService.State, param1: String?, param2: String?) {
        ConnectionHelper.state = state
        val status = viewModel.linkState
        // Callbacks that arrive while the link state is not pending change only
        // ConnectionHelper.state.
        if (status.get() == LINK_SUCCESS_ING) {
            if (state == BaseService.State.Stopped) {
                AnalyticsTracker.logEvent("da_connect_failed_event")
                Toast.makeText(activity, "Connected Failed", Toast.LENGTH_SHORT).show()
                viewModel.setLinkState(activity, LINK_FAILED, false)
                return
            }
            if (state == BaseService.State.Connected) {
                // Leaving LINK_SUCCESS_ING at once means a repeated Connected callback no longer
                // matches the check above, so the ad and success flow starts only once.
                status.set(LINK_WAIT)
                // 首次连接成功重新加载广告和重置广告
                if (viewModel.firstConnect) {
                    viewModel.firstConnect = false
                    // Drops every screen's cached ad object so that ads obtained before connecting
                    // are not reused.
                    Screen.values().forEach {
                        it.defaults.universalTool = null
                    }
                    AdLoader.startLoad(Screen.ACCIDENT)
                    AdLoader.startLoad(Screen.PRODUCTION)
                    AdLoader.startLoad(Screen.POPULAR)
                }else{
                    // 非首次连接只重新加载 PRODUCTION
                    AdLoader.startLoad(Screen.PRODUCTION)
                }
                viewModel.viewModelScope.launch {
                    // 最多等待 10 秒广告加载
                    withTimeoutOrNull(10000){
                        // The continuation resumes when loadWithDelay's callback fires; if it
                        // never does, the 10 second timeout ends the wait with null, and execution
                        // continues either way.
                        suspendCancellableCoroutine<Unit> {
                            val key = if (AdLoader.canLoad(Screen.ACCIDENT)) Screen.ACCIDENT else Screen.PRODUCTION
                            AdLoader.loadWithDelay(key, 0L) {
                                it.resume(Unit)
                            }
                        }
                    }
                    // 弹出广告
                    val adKey = Screen.ACCIDENT
                    // This is the final success step: it reloads ACCIDENT, notifies the caller,
                    // logs, and stores the start time that CountTimeTask and the disconnect
                    // duration read.
                    val toResult = {
                        AdLoader.startLoad(Screen.ACCIDENT)
                        onConnected()
                        AnalyticsTracker.logEvent("da_connect_success_event")
                        CacheStore.startTimeMillis = System.currentTimeMillis()
                        viewModel.setLinkState(activity, LINK_SUCCESS, true)
                    }
                    // A null entry or an activity that is not resumed skips the ad and runs
                    // toResult directly.
                    val universalCache = adKey.defaults.clearIfExpired()
                    if (universalCache != null && activity.resumed) {
                        // When an ad is shown, toResult is handed to the callback instead of being
                        // called here.
                        val callback = FullScreenAdCallback(adKey, toResult)
                        val key = universalCache.userInfo.brand
                        // The brand string selects the ad type to cast to: "do" is an AppOpenAd
                        // and "di" is an InterstitialAd; a null ad object in either case falls
                        // back to toResult.
                        if (key == "do") {
                            val connectableDevice = universalCache.universalTool as AppOpenAd?
                            if (connectableDevice == null) {
                                toResult()
                            } else {
                                connectableDevice.setFullScreenContentCallback(callback)
                                connectableDevice.show(activity)
                            }
                        } else if (key == "di") {
                            val disconnectableDevice = universalCache.universalTool as InterstitialAd?
                            if (disconnectableDevice == null) {
                                toResult()
                            } else {
                                disconnectableDevice.setFullScreenContentCallback(callback)
                                disconnectableDevice.show(activity)
                            }
                        }
                        // Clears the cached object once it has been handled so the same ad is not
                        // shown again.
                        adKey.defaults.universalTool = null
                    }else{
                        toResult()
                    }
                }
            }
        }else if (status.get() == LINK_FAILED_ING) {
            if (state == BaseService.State.Stopped) {
                // Whole seconds since the connection started; for example, 125 400 ms gives 125.
                val duration = ((System.currentTimeMillis() - CacheStore.startTimeMillis) / 1000)
                val bundle = Bundle()
                bundle.putLong("t", duration)
                AnalyticsTracker.logEvent("da_connect_t_event",bundle)

                viewModel.setLinkState(activity, LINK_FAILED, true)
            }
        }
    }

}
