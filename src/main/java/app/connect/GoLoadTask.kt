/*
 * Runs the startup loading step. It polls for ad configuration for up to 4 seconds, enables
 * DailyApp, and starts loads for four screens. It then waits for the APPEARANCE ad within whatever
 * is left of the pulse budget, cancels the animator, and reports APPEARANCE.
 */
package app.connect

import android.animation.ValueAnimator
import app.adloader.AdLoader
import app.adloader.ConnectionHelper
import app.adloader.Screen
import com.torvavel.rapid.open.DailyApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

suspend fun GoLoadTask(viewModel: PulesOnViewModel, pulse: Ref.LongRef, animator: ValueAnimator, onResult: (Screen) -> Unit) {
    // 最多等待 4 秒，直到广告配置不为空
    val waitAdKey = Screen.APPEARANCE
    withTimeoutOrNull(4000) {
        while (AdLoader.configJson.isEmpty()){
            delay(500)
            // Each poll uses up part of the shared budget; for example, 8000 after three polls
            // leaves 6500 for the later wait.
            pulse.element -= 500L
        }
    }
    DailyApp.isInitialized = true
    // DailyApp is enabled only when dailyStart equals 2.
    if (ConnectionHelper.dailyStart == 2){
        DailyApp.isEnabled = true
    }
    AdLoader.startLoad(Screen.APPEARANCE)
    AdLoader.startLoad(Screen.POPULAR)
    AdLoader.startLoad(Screen.ACCIDENT)
    AdLoader.startLoad(Screen.PRODUCTION)
    // If the budget has reached zero or below, this returns null at once without waiting for the
    // ad.
    withTimeoutOrNull(pulse.element) {
        suspendCancellableCoroutine<Unit> {
            AdLoader.loadWithDelay(waitAdKey, 1000) {
                it.resume(Unit)
            }
        }
    }
    // The animator is cancelled before reporting, whether the ad loaded or the wait timed out.
    animator.cancel()
    onResult(waitAdKey)
}
