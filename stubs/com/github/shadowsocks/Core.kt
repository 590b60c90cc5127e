// Stand-in for shadowsocks-android's Core (com.github.shadowsocks.Core), which is not served by Maven Central.
// Only the members the app calls; the VPN tunnel itself is the stand-in service in bg/.
package com.github.shadowsocks

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.UserManager
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.preference.DataStore
import proxy.ProxyManager

object Core {
    lateinit var app: Application
    lateinit var configureIntent: ConfigureIntent

    private var storageOwner: Application? = null
    private var storage: Context? = null

    /** Device-protected storage of the app (readable before the first unlock); the profile database and acl files live here. */
    val deviceStorage: Context
        get() = synchronized(this) {
            if (storageOwner !== app) {
                storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) app.createDeviceProtectedStorageContext() else app
                storageOwner = app
            }
            storage!!
        }

    val user: UserManager get() = app.getSystemService(UserManager::class.java)!!
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)
    val notification: NotificationManager get() = app.getSystemService(NotificationManager::class.java)!!

    /** Starts the tunnel service of the configured mode; it connects with the profile stored as DataStore.profileId. */
    fun startService() {
        val serviceClass = when (DataStore.store.getString("serviceMode") ?: "vpn") {
            "proxy" -> ProxyService::class.java
            "vpn" -> VpnService::class.java
            "transproxy" -> TransproxyService::class.java
            else -> throw UnknownError()
        }
        // A plain startService is used, whereas the library starts the service in the foreground,
        // so on Android 8 and later this start can throw while the app is in the background.
        app.startService(Intent(app, serviceClass))
    }

    /** The proxy of the running tunnel, null while none is connected. */
    fun getActiveProxy(): ProxyManager.ActiveProxy? = ProxyManager.active
}
