// Stand-in for shadowsocks-android's ConfigureIntent (not served by Maven Central): builds the
// PendingIntent that opens the given activity (the screen to configure the tunnel from).
package com.github.shadowsocks

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

class ConfigureIntent(private val activity: KClass<out Activity>) : (Context) -> PendingIntent {
    override fun invoke(context: Context): PendingIntent = PendingIntent.getActivity(context, 0,
            Intent(context, activity.java).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE)
}
