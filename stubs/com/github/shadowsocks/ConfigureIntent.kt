// Stand-in for shadowsocks-android's ConfigureIntent (not served by Maven Central): a plain stand-in
// that names the screen to configure the tunnel from; the stand-in tunnel opens no screen with it.
package com.github.shadowsocks

import android.app.Activity
import kotlin.reflect.KClass

@Suppress("UNUSED_PARAMETER")
class ConfigureIntent(activity: KClass<out Activity>)
