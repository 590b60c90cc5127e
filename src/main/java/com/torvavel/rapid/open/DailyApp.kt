/*
 * Runs the whole app start-up in one pass of onCreate. It first publishes the instance to Core,
 * moves the proxy configuration into device storage, refreshes the bundled ACL files after an app
 * update and registers notification channels, and all of this runs in every process. It then stops
 * unless the current process is the main one. Only there does it set up storage, analytics, the
 * country lookup, the install referrer check, ads, attribution and remote config. Remote config is
 * read once from the already active values and handled again when a fetch completes.
 */
package com.torvavel.rapid.open

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Process

import timber.log.Timber

import app.adloader.ActivityTracker
import app.adloader.AdLoader
import app.adloader.AnalyticsLogger
import app.adloader.CountryLookupCallback
import app.adloader.InstallReferrerListener
import app.adloader.AnalyticsTracker
import app.adloader.ConnectionHelper
import app.ui.RemoteConfigUpdater

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV

import com.github.shadowsocks.ConfigureIntent
import com.github.shadowsocks.Core

import com.github.shadowsocks.acl.Acl

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import com.github.shadowsocks.preference.DataStore

import com.github.shadowsocks.utils.DirectBoot

import app.adloader.AttributionListener

class DailyApp : Application() {
    companion object {
        /**
         * The getter is renamed for Java so it does not clash with the static getInstance below;
         * reading either one before onCreate assigns it throws.
         */
        @get:JvmName("instanceRef") lateinit var instance: DailyApp
        @JvmStatic fun getInstance() = instance
        @JvmField
        var isInitialized = false
        @JvmField
        var isEnabled = true
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        val application = instance
        Core.app = application
        Core.configureIntent = ConfigureIntent(MainActivity::class)
        // From API 24 the config database and the custom-rules-user file move from the
        // application's storage into Core.deviceStorage. The old rules file is deleted only after
        // its text is written, and it is skipped when it cannot be read.
        if (Build.VERSION.SDK_INT >= 24) {
            Core.deviceStorage.moveDatabaseFrom(application, "config.db")
            Acl.apply {
                val oldPrivate = getFile("custom-rules-user", application)
                if (oldPrivate.canRead()) {
                    getFile("custom-rules-user").writeText(oldPrivate.readText())
                    oldPrivate.delete()
                }
            }
        }
        // Turns on kotlinx.coroutines debug mode, which adds coroutine names to thread names.
        System.setProperty("kotlinx.coroutines.debug", "on")

        if (Build.VERSION.SDK_INT >= 24 && DataStore.directBootEnabled && Core.user.isUserUnlocked) {
            DirectBoot.flush()
        }

        DataStore.store.run {
            // The bundled acl assets are copied once per app update. A missing stored time reads
            // as -1, which never equals a real update time, so the first start copies. Once the
            // stored value equals lastUpdateTime, copying is skipped until an update changes it.
            if ((getLong("assetUpdateTime") ?: -1) != Core.packageInfo.lastUpdateTime) {
                val assets = application.assets
                try {
                    val aclPath = assets.list("acl")!!
                    aclPath.forEach {
                        assets.open("acl/$it").use { inputStream ->
                            FileOutputStream(File(Core.deviceStorage.noBackupFilesDir, it)).use { outputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // A failed copy is only logged and the update time is still recorded below, so
                    // the copy is not retried until the next update.
                    Timber.w(e)
                }
                val pair = com.github.shadowsocks.database.a_2()
                pair.a = "assetUpdateTime"
                pair.b(Core.packageInfo.lastUpdateTime)
                dao.b(pair)
                notifyChanged("assetUpdateTime")
            }
        }

        if (Build.VERSION.SDK_INT >= 26) {
            Core.notification.run {
                // Creating a channel that already exists only updates its name, so the importance
                // set here applies only when a channel is first made. The VPN channel uses minimum
                // importance from API 28.
                createNotificationChannels(listOf(
                        NotificationChannel("service-vpn", Core.app.getText(R.string.service_vpn),
                                if (Build.VERSION.SDK_INT >= 28) NotificationManager.IMPORTANCE_MIN
                                else NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-proxy", Core.app.getText(R.string.service_proxy), NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-transproxy", Core.app.getText(R.string.service_transproxy), NotificationManager.IMPORTANCE_LOW),
                        NotificationChannel("service-subscription", Core.app.getText(R.string.service_subscription), NotificationManager.IMPORTANCE_LOW)))
                Core.notification.deleteNotificationChannel("service-nat")
            }
        }

        // Only the app's main process goes on with the setup below
        val context: Context = instance
        val myPid = Process.myPid()
        val processInfo = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                .firstOrNull { it.pid == myPid }
        // If no running process matches the pid, the name is empty, which never equals the package
        // name, so setup stops there as well.
        val processName = processInfo?.processName ?: ""
        if (context.packageName != processName) return

        MMKV.initialize(instance)

        GlobalScope.launch(Dispatchers.IO) {
            AnalyticsLogger.getInfoId()
        }

        // runCatching drops any exception thrown while building or enqueuing the request;
        // CountryLookupCallback handles the response asynchronously.
        runCatching {
            val request = Request.Builder().url(getString(R.string.ip_info_url)).build()
            val callNew = OkHttpClient.Builder().build().newCall(request)
            callNew.enqueue(CountryLookupCallback())
        }

        // Start the install referrer check while attempts remain
        val remaining = AnalyticsTracker.referrerRetryCount
        // Each main-process start uses up one attempt, and the count is lowered before connecting:
        // a stored 2 becomes 1 and a connection starts; at 0 nothing happens.
        if (remaining != 0) {
            AnalyticsTracker.referrerRetryCount = remaining - 1
            val referrerClient = InstallReferrerClient.newBuilder(this).build()
            referrerClient.startConnection(InstallReferrerListener(referrerClient, this))
        }

        registerActivityLifecycleCallbacks(ActivityTracker())

        /**
         * Initialize the Mobile Ads SDK.
         */
        MobileAds.initialize(instance)

        // Devices whose IDs are listed here get test ads instead of live ones.
        val testDeviceIds = listOf("1D09EE925EF8FEC74DF586F049E93778", "79FC18893FD37B267A80DDE7E14DF02D")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        /**
         * Initialize Adjust SDK.
         */
        Adjust.addSessionCallbackParameter("customer_user_id", AnalyticsLogger.getInfoId())

        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        // The session parameter added above is set before Adjust.onCreate starts the SDK, and
        // attribution changes are passed to AttributionListener.
        val config = AdjustConfig(this, appToken, environment)
        config.setOnAttributionChangedListener(AttributionListener(this))
        Adjust.onCreate(config)

        /**
         * Initialize Firebase Remote Config.
         */
        FirebaseApp.initializeApp(this)
        val config_r = FirebaseRemoteConfig.getInstance()

        // This value is read before fetchAndActivate completes. It reflects what was activated
        // earlier or the defaults; freshly fetched values are applied by the listener below.
        val da_a_content = config_r.getValue("da_a_content")
        AdLoader.parseConfig(da_a_content.asString())
        ConnectionHelper.INSTANCE.loadDailyConfig(config_r)

        // The listener runs once the task completes, whether the fetch succeeded or failed, and
        // RemoteConfigUpdater decides what to do from the task it is given.
        config_r.fetchAndActivate().addOnCompleteListener { task ->
            RemoteConfigUpdater(config_r, 0).onComplete(task)
        }
    }
}
