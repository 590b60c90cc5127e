// Stand-in for shadowsocks-android's record of the running proxy (not served by Maven Central): the
// tunnel stand-in (bg.ServiceBinder) sets it when connected and clears it when stopped.
package proxy

import com.github.shadowsocks.database.e_2

object ProxyManager {
    class ActiveProxy(@JvmField val profile: e_2?)

    @Volatile
    var active: ActiveProxy? = null
}
