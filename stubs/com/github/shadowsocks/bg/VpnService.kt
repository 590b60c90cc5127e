// Stand-in for shadowsocks-android's VpnService (not served by Maven Central): a plain stand-in for
// the VPN tunnel, see ServiceBinder; no interface is established. Bound with
// BaseService.ACTION_SERVICE it returns its ServiceBinder; started, it connects.
package com.github.shadowsocks.bg

import android.content.Intent
import android.os.IBinder

class VpnService : android.net.VpnService() {
    private val binder = ServiceBinder(this)

    override fun onBind(intent: Intent): IBinder? =
            if (intent.action == BaseService.ACTION_SERVICE) binder else super.onBind(intent)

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
