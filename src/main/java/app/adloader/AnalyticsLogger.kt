/*
 * Builds analytics events and sends them, along with the server-list request, to one backend over
 * OkHttp. Every request goes through post, which queues it asynchronously, so every callback here
 * runs on an OkHttp thread rather than the main thread. The event envelope reads advertisingId and
 * adGroup at the moment it is built, so events made before InfoIdCoroutine fills them carry "".
 * applyServerData parses on the calling thread and hands the list change to the main looper.
 */
package app.adloader

import android.os.Handler
import android.os.Looper
import app.ui.list.ListRequestWrapper
import beans.DailyServer
import com.android.installreferrer.api.ReferrerDetails
import com.torvavel.rapid.open.DailyApp
import com.torvavel.rapid.open.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * The app's own event log. Every event is the common envelope from createEventJson plus its own
 * keys, posted as JSON to the backend named by R.string.backend_url ("log"); the server list is
 * asked for at "servers" and handled by DataResponseCallback.
 */
object AnalyticsLogger {

    /** Set by InfoIdCoroutine; "" until the advertising ID is read. */
    @JvmField
    var advertisingId = ""

    /** "kowloon" when ad tracking is limited, "peccary" otherwise; set by InfoIdCoroutine. */
    @JvmField
    var adGroup = ""

    /** Set by DataResponseCallback once the server-list request has ended, either way. */
    @JvmField
    var finished = false

    /**
     * One client serves every request, so all calls share its connection pool and threads.
     */
    private val client = OkHttpClient()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    private fun post(path: String, body: String, callback: Callback) {
        // The path is appended with no separator added, so "log" follows the resource string
        // directly.
        val url = DailyApp.getInstance().getString(R.string.backend_url) + path
        val request = Request.Builder().url(url).post(body.toRequestBody(jsonType)).build()
        // enqueue returns at once, and the callback runs later on an OkHttp worker thread.
        client.newCall(request).enqueue(callback)
    }

    /** The envelope every event carries: the advertising ID and ad group that InfoIdCoroutine set. */
    fun createEventJson(): JSONObject {
        // A fresh object is built on each call, so callers can add their own keys without touching
        // other events.
        val json = JSONObject()
        json.put("advertising_id", advertisingId)
        json.put("ad_group", adGroup)
        return json
    }

    /** Posts one event to "log", then calls done, also when the post fails. */
    fun send(body: String, done: () -> Unit) {
        post("log", body, object : Callback {
            // done runs exactly once per call, whether the post succeeds, gets an HTTP error or
            // fails on the network.
            override fun onFailure(call: Call, e: IOException) {
                done()
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the response releases its connection; the body is never read.
                response.close()
                done()
            }
        })
    }

    /**
     * Asks the backend for the server list; DataResponseCallback decodes the answer. Java callers
     * use the defaulted form: bit 0 of mask set means startTime = now.
     */
    @JvmStatic
    fun requestServerList(logger: AnalyticsLogger, startTime: Long, mask: Int) {
        // Example: mask 1 ignores startTime and uses the current clock, while mask 0 keeps the
        // caller's startTime; DataResponseCallback receives the result.
        val start = if (mask and 1 != 0) System.currentTimeMillis() else startTime
        logger.post("servers", logger.createEventJson().toString(), DataResponseCallback(start))
    }

    /** The install event: the envelope plus the referrer that the install referrer service reported. */
    fun reportReferrer(details: ReferrerDetails) {
        val json = createEventJson()
        json.put("nostrand", "install")
        // A null referrer is sent as "", so the key is always present.
        json.put("install_referrer", details.installReferrer ?: "")
        // The completion callback does nothing, so the caller does not wait for the post.
        send(json.toString()) {}
    }

    /**
     * Fills the server lists from the backend's data: servers keeps its "Faster server" entry at
     * index 0 and lists the rest after it; autoServers holds the same servers for the random pick.
     * The lists change on the main thread, where the screens read them, and the open list shows them.
     */
    fun applyServerData(data: JSONObject) {
        // A missing or non-array "servers" value counts as empty, which leaves only the first
        // entry after the swap.
        val array = data.optJSONArray("servers") ?: JSONArray()
        val list = ArrayList<DailyServer>()
        for (i in 0 until array.length()) {
            // getJSONObject throws JSONException when an element is not an object, which ends the
            // parse before any list changes.
            val item = array.getJSONObject(i)
            // Missing keys read as "" for the strings and as 0 for "or".
            list.add(DailyServer(item.optString("ne"), item.optString("os"), item.optInt("or"), item.optString("ss"), item.optString("od")))
        }
        Handler(Looper.getMainLooper()).post {
            val servers = ConnectionHelper.servers
            // Example: [Faster, A, B] with new data [C, D] becomes [Faster, C, D]. With zero or
            // one entry nothing is removed, so an empty list takes the new servers from index 0.
            if (servers.size > 1) {
                servers.subList(1, servers.size).clear()
            }
            servers.addAll(list)
            ConnectionHelper.autoServers.clear()
            ConnectionHelper.autoServers.addAll(list)
            ListRequestWrapper.refresh()
        }
    }

    /** Starts reading the advertising ID on IO and returns the one stored before ("" if none). */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun getInfoId(): String {
        // The launched job is not awaited. The value returned is whatever "gid" held before, so a
        // first call can return "" even if the ID is read moments later.
        GlobalScope.launch(Dispatchers.IO, block = InfoIdCoroutine(null) as suspend CoroutineScope.() -> Unit)
        return CacheStore.store.decodeString("gid") ?: ""
    }
}
