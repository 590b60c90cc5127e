package com.torvavel.rapid.open

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.ActivityClickListener
import app.ui.BaseBindingActivity
import app.ui.ResultContentLoader
import app.ui.binding.ResultCardBinding
import disposable.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.adloader.AdLoader
import utils.AppStateController
import utils.CacheUtils
import app.adloader.Screen
import viewmodel.ConnectViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ResultActivity : BaseBindingActivity<ResultCardBinding>() {

    val viewModel by viewModels<ConnectViewModel>()

    var disposable: Disposable? = null

    override fun createBinding(): ResultCardBinding = ResultCardBinding.inflate(layoutInflater)

    override fun initView() {
        binding.cardState = viewModel

        binding.backButton.setOnClickListener(ActivityClickListener(this))

        val ttText = viewModel.headerText
        // A missing "iii" extra leaves the header empty instead of null.
        val newText = intent.getStringExtra("iii") ?: ""
        ttText.set(newText)

        if (AppStateController.state.enabled) {
            // refresh the elapsed time once per second while the screen is alive
            lifecycleScope.launch {
                // The loop only ends when lifecycleScope is cancelled as the activity is
                // destroyed.
                while (true) {
                    // The delay comes first, so with the flag on the time is first shown after one
                    // second.
                    delay(1000)
                    updateTime()
                }
            }
        } else updateTime()

        val screen = Screen.PRODUCTION
        AdLoader.loadWithDelay(screen, 0L, ResultContentLoader(screen, this))
    }

    private fun updateTime() {
        val tText = viewModel.timeText
        // GMT keeps the local offset out, so the difference is shown as a duration. For example,
        // 3,723,000 ms gives "01:02:03". HH wraps after 24 hours.
        val newValue = SimpleDateFormat("HH:mm:ss").apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(Date(System.currentTimeMillis() - CacheUtils.linkTime))
        tText.set(newValue)
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable?.dispose()
    }
}
