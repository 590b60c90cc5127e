// Stand-in for shadowsocks-android's ProxyService (not served by Maven Central): a plain tunnel
// stand-in, see ServiceBinder. Bound with BaseService.ACTION_SERVICE it returns its ServiceBinder;
// started, it connects.
package com.github.shadowsocks.bg

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ProxyService : Service() {
    private val binder = ServiceBinder(this)

    override fun onBind(intent: Intent): IBinder? = if (intent.action == BaseService.ACTION_SERVICE) binder else null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // No foreground notification is posted, unlike the library's service.
        binder.start()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        binder.destroy()
        super.onDestroy()
    }
}
