/*
 * Shows a result card bound to ResultCardViewModel. initViews fills the title from the launching
 * intent and the subtitle with the time elapsed since CacheStore.startTimeMillis, then has
 * AdLoader load Screen.PRODUCTION content through a ResultContentLoader. The subtitle is refreshed
 * every second or set once, depending on ConnectionHelper.state.canStop, and onDestroy releases
 * any NativeAd held in disposable.
 */
package com.torvavel.rapid.open

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.ActivityClickListener
import app.ui.BaseBindingActivity
import app.ui.ResultContentLoader
import app.ui.binding.ResultCardBinding
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adloader.AdLoader
import app.adloader.ConnectionHelper
import app.adloader.CacheStore
import app.adloader.Screen
import app.connect.ResultCardViewModel
import androidx.databinding.ViewDataBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ResultActivity : BaseBindingActivity<ResultCardBinding>() {

    val viewModel by viewModels<ResultCardViewModel>()

    /**
     * Destroyed in onDestroy; the safe call skips it when nothing was assigned.
     */
    @JvmField var disposable: NativeAd? = null

    override fun createBinding(): ResultCardBinding = ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_result, null, false, null)

    override fun initViews() {
        binding.setCardState(viewModel)

        binding.backButton.setOnClickListener(ActivityClickListener(this))

        val ttText = viewModel.title
        // A missing "iii" extra shows an empty title rather than null.
        val newText = intent.getStringExtra("iii") ?: ""
        ttText.set(newText)

        if (ConnectionHelper.state.canStop) {
            // refresh the elapsed time once per second while the screen is alive
            lifecycleScope.launch {
                // The loop has no exit of its own and stops only when lifecycleScope is cancelled
                // as the activity is destroyed.
                while (true) {
                    delay(1000)
                    updateTime()
                }
            }
        } else updateTime()

        val screen = Screen.PRODUCTION
        AdLoader.loadWithDelay(screen, 0L, ResultContentLoader(screen, this))
    }

    private fun updateTime() {
        val tText = viewModel.subtitle
        // Formatting in GMT keeps the local offset out of the elapsed duration, so 3,725,000 ms
        // shows as 01:02:05.
        val newValue = SimpleDateFormat("HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(Date(System.currentTimeMillis() - CacheStore.startTimeMillis))
        tText.set(newValue)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable?.destroy()
    }
}
