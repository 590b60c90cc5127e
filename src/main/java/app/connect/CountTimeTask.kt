/*
 * Runs an endless loop that rewrites the view model's subtitle every second with the time elapsed
 * since CacheStore.startTimeMillis, and stops only when its coroutine is cancelled.
 */
package app.connect

import app.adloader.CacheStore
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

suspend fun CountTimeTask(viewModel: ProgressOverlayViewModel) {
    delay(1000)
    while (true) {
        val timeText = viewModel.subtitle
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        // With GMT, the elapsed millis format as a duration with no local offset; for example, 3
        // 725 000 ms shows as "01:02:05".
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = CacheStore.startTimeMillis
        val time = simpleDateFormat.format(Date(currentTimeMillis - startTime))
        timeText.set(time)
        delay(1000)
    }
}
