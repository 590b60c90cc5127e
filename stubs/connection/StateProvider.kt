// Stand-in for shadowsocks-android's service interface as its connection sees it (not served by
// Maven Central): the tunnel's current state, as an ordinal of BaseService.State.
package connection

interface StateProvider {
    val state: Int
}
