/*
 * Turns full-screen ad events into one completion callback: shows and clicks are only logged with
 * the screen name, while a dismissal or a failed show runs callback.
 */
package app.adloader

import j5.AdCallbackBase
import j5.AdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FullScreenAdCallback(val adType: Screen, val callback: () -> Unit) : AdCallbackBase() {

    override fun onAdShown() {
        log(adType.name + "  show")
    }

    override fun onAdClicked() {
        log(adType.name + "  click")
    }

    override fun onAdDismissed() {
        GlobalScope.launch {
            // Dismissal runs callback on the main dispatcher after a 300 ms delay.
            delay(300)
            withContext(Dispatchers.Main) {
                callback()
            }
        }

    }

    override fun onAdFailedToShow(error: AdError) {
        callback()
    }
}
