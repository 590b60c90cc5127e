// Stand-in for shadowsocks-android's service connection (not served by Maven Central): the
// ServiceConnection the app binds a tunnel service with. On bind it registers the callback with the
// service's binder and hands it the current state; later changes come through onStateChanged.
package connection

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ServiceBinder

class ServiceConnector : ServiceConnection {
    interface Callback {
        fun onStateInfo(info: StateProvider)
        fun onStateChanged(state: BaseService.State, profileName: String?, msg: String?)
    }

    var connectionActive = false
    var callback: Callback? = null
    private var binder: ServiceBinder? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as ServiceBinder
        this.binder = binder
        val callback = callback ?: return
        binder.registerCallback(callback)
        callback.onStateInfo(binder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        val callback = callback
        if (callback != null) binder?.unregisterCallback(callback)
        binder = null
    }
}
