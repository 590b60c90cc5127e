// Stand-in for shadowsocks-android's BaseService (not served by Maven Central): the tunnel states and
// the in-process binder through which the app's connection.ServiceConnector follows a tunnel
// service. A plain stand-in for the VPN tunnel (a device): nothing is routed.
package com.github.shadowsocks.bg

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import connection.ServiceConnector
import connection.StateProvider
import proxy.ProxyManager
import java.util.concurrent.CopyOnWriteArrayList

object BaseService {
    /** canStop: a tunnel is up or coming up, so it can be stopped. */
    enum class State(@JvmField val canStop: Boolean = false) {
        Idle,
        Connecting(true),
        Connected(true),
        Stopping,
        Stopped,
    }

    /** The action the app binds a tunnel service with. */
    const val ACTION_SERVICE = "com.github.shadowsocks.SERVICE"
    /** The package-scoped broadcast that stops the running tunnel. */
    const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"
}

/**
 * The state of one tunnel service and the binder its clients get. start(): Connecting, then
 * Connected with the profile stored as DataStore.profileId (Stopping, then Stopped, if there is
 * none or it has no host); the ACTION_CLOSE broadcast: Stopping, then Stopped. Runs on the main
 * thread; each change goes to the registered callbacks at once.
 */
class ServiceBinder(private val service: Service) : android.os.Binder(), StateProvider {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Callbacks are plain in-process objects here; the library keeps them in a RemoteCallbackList
     * of binder callbacks, so its clients may live in another process.
     */
    private val callbacks = CopyOnWriteArrayList<ServiceConnector.Callback>()
    private var current = BaseService.State.Stopped
    private var profileName: String? = null
    private var closeReceiver: BroadcastReceiver? = null

    override val state: Int get() = current.ordinal

    fun registerCallback(callback: ServiceConnector.Callback) {
        callbacks.addIfAbsent(callback)
    }

    fun unregisterCallback(callback: ServiceConnector.Callback) {
        callbacks.remove(callback)
    }

    fun start() {
        if (current.canStop) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = stop(null)
        }
        val filter = IntentFilter(BaseService.ACTION_CLOSE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else service.registerReceiver(receiver, filter)
        closeReceiver = receiver
        changeState(BaseService.State.Connecting, null)
        // Connects on the next main-loop turn with no network, process or interface work; the
        // library's service reports Connected only after its proxy processes have started.
        handler.post {
            if (current != BaseService.State.Connecting) return@post
            val profile = PrivateDatabase.p().f(DataStore.profileId)
            if (profile == null || profile.t.isNullOrEmpty()) {
                stop("No server to connect to")
            } else {
                profileName = profile.s
                ProxyManager.active = ProxyManager.ActiveProxy(profile)
                changeState(BaseService.State.Connected, null)
            }
        }
    }

    fun stop(message: String?) {
        if (!current.canStop) return
        changeState(BaseService.State.Stopping, message)
        closeReceiver?.let { service.unregisterReceiver(it) }
        closeReceiver = null
        handler.post {
            if (current != BaseService.State.Stopping) return@post
            ProxyManager.active = null
            changeState(BaseService.State.Stopped, message)
            profileName = null
            service.stopSelf()
        }
    }

    /** The service goes away: no broadcast can reach it any more. */
    fun destroy() {
        closeReceiver?.let { service.unregisterReceiver(it) }
        closeReceiver = null
        if (current.canStop) {
            ProxyManager.active = null
            current = BaseService.State.Stopped
        }
    }

    private fun changeState(state: BaseService.State, message: String?) {
        current = state
        for (callback in callbacks) callback.onStateChanged(state, profileName, message)
    }
}
