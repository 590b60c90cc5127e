// Stand-in for shadowsocks-android's DataStore (not served by Maven Central): the app's settings,
// kept as key-value pairs in the KeyValuePair table of PrivateDatabase.
package com.github.shadowsocks.preference

import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.a_2

object DataStore {
    val store = Store()

    val directBootEnabled: Boolean get() = store.getBoolean("directBootEnabled") ?: false

    /** Id of the profile the tunnel connects with. */
    var profileId: Long
        get() = store.getLong("profileId") ?: 0
        set(value) {
            val pair = a_2()
            pair.a = "profileId"
            pair.b(value)
            store.dao.b(pair)
            // Only the cache entry is dropped; the library's store also tells its change
            // listeners.
            store.notifyChanged("profileId")
        }

    /**
     * Reads go through a small cache; a write made through [dao] is seen after [notifyChanged] for
     * its key.
     */
    class Store {
        private val cache = HashMap<String, Any?>()
        private var cacheDao: PrivateDatabase.KeyValuePairDao? = null

        val dao: PrivateDatabase.KeyValuePairDao get() = PrivateDatabase.kvPairDao()

        fun getLong(key: String) = get(key) as? Long
        fun getString(key: String) = get(key) as? String
        /**
         * Booleans come from stored integers, nonzero meaning true; the library's store keeps a
         * boolean type.
         */
        fun getBoolean(key: String) = getLong(key)?.let { it != 0L }

        fun notifyChanged(key: String) {
            synchronized(cache) { cache.remove(key) }
        }

        private fun get(key: String): Any? {
            val dao = dao
            synchronized(cache) {
                // another database (a new app instance) starts with an empty cache
                if (cacheDao !== dao) {
                    cache.clear()
                    cacheDao = dao
                }
                if (cache.containsKey(key)) return cache[key]
                val value = dao.a(key)?.value
                cache[key] = value
                return value
            }
        }
    }
}
