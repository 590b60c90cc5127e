package com.torvavel.rapid.open

import android.content.Intent
import db.withTimeoutOrNull
import kotlinx.coroutines.delay

internal suspend fun PulesOnStartCoroutine(activity: PulesOnActivity) {
    // give the activity a short moment to become resumed before opening the main screen
    withTimeoutOrNull(200L) {
        while (!activity.resumed) delay(10L)
    }

    if (activity.resumed) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    } else {
        // If the activity is still not resumed after 200 ms, the flag is left for it to open the
        // main screen later.
        activity.shouldOpenMain = true
    }
}
