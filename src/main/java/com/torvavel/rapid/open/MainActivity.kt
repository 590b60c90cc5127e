/*
 * Main screen of the proxy app, which binds to the shadowsocks service and runs the connect and
 * disconnect flow with ads and a progress animation. initViews binds the service for the stored
 * mode, sets up click handlers and moves the activity content inside a sliding menu root.
 * connection checks the network and the region, then either asks for permission or goes through
 * startLoadingAnimation. startLoadingAnimation runs a 10 second animator while ads load, shows a
 * cached full-screen ad and then connects. State is shared through static ConnectionHelper,
 * CacheStore and DailyApp flags, the view model's linkState, and the companion onIntCallback.
 */
package com.torvavel.rapid.open

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.adloader.AdLoader
import app.adloader.AnalyticsTracker
import app.adloader.BackKeyListener
import app.adloader.CacheStore
import app.adloader.ConnectionHelper
import app.adloader.ExitClickListener
import app.adloader.FullScreenAdCallback
import app.adloader.Screen
import app.connect.ConnectListener
import app.connect.ProgressOverlayViewModel
import app.ui.BaseBindingActivity
import app.ui.MainContentLoader
import app.ui.MainMenuClickListener
import app.ui.MenuSlideListener
import app.ui.ProgressUpdateListener
import app.ui.binding.ProgressOverlayBinding
import callback.ResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.github.shadowsocks.preference.DataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import menupanel.MenuPanelView
import permission.PermissionRequest
import slidemenu.MenuGravity
import slidemenu.SlideMenuBuilder
import slidemenu.SlideMenuLayout
import slidemenu.SlideMenuRoot
import transformation.ScaleTransformation
import transformation.Transformation
import transformation.TransformationGroup
import transformation.TranslateTransformation
import java.util.Locale
import kotlin.coroutines.resume

class MainActivity : BaseBindingActivity<ProgressOverlayBinding>() {
    /**
     * The running progress animator. The ConnectListener callback ends it, and the ad path cancels
     * it once the ad wait is over.
     */
    private var loadingAnimator: ValueAnimator? = null
    val viewModel: ProgressOverlayViewModel by viewModels()
    /**
     * Lazy because resources are only usable once the activity exists; on a 1080 px wide screen
     * this gives 864 px.
     */
    private val drawerWidth: Float by lazy { resources.displayMetrics.widthPixels * 0.8f }
    lateinit var menuLayout: SlideMenuLayout
    /**
     * Registered when the activity is constructed, since registerForActivityResult has to be
     * called before the activity starts; ResultCallback handles the result.
     */
    private val permissionLauncher = registerForActivityResult(PermissionRequest(), ResultCallback(this))
    /**
     * Released in onDestroy.
     */
    @JvmField var cancellable: NativeAd? = null


    /**
     * Back is handled only in three cases: the popup overlay is open, the link failed, or the link
     * succeeded; in any other link state the press does nothing.
     */
    override fun onBackPressed() {
        if (binding.aniBackground.isVisible) {
            AnalyticsTracker.logEvent("da_pop_close_event")
            // The argument is inverted, so true hides the overlay.
            setPanelVisible(true)
        } else if (viewModel.linkState.get() == ConnectionHelper.LinkState.LINK_FAILED) {
            // Setting this flag lets resetPopularFlag show the popup again on a later onResume.
            ConnectionHelper.dailyEnabled = true
            finish()
        } else if (viewModel.linkState.get() == ConnectionHelper.LinkState.LINK_SUCCESS) {
            finish()
        }
    }

    /**
     * Inflated with no parent; BaseBindingActivity is expected to set it as the content view.
     */
    override fun createBinding(): ProgressOverlayBinding =
        ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, null)

    override fun initViews() {
        binding.setViewModel(viewModel)
        // Bind to the shadowsocks service matching the configured service mode
        val serviceBinder = viewModel.serviceBinder
        val connectListener = ConnectListener(viewModel, this) { loadingAnimator?.end() }
        // connectionActive stops a second bind; check throws IllegalStateException if a callback
        // from an earlier bind is still attached.
        if (!serviceBinder.connectionActive) {
            serviceBinder.connectionActive = true
            check(serviceBinder.callback == null)
            serviceBinder.callback = connectListener
            // A missing mode falls back to "vpn", and any value other than the three known modes
            // throws UnknownError.
            val serviceClass = when (DataStore.store.getString("serviceMode") ?: "vpn") {
                "proxy" -> ProxyService::class.java
                "vpn" -> VpnService::class.java
                "transproxy" -> TransproxyService::class.java
                else -> throw UnknownError()
            }
            // BIND_AUTO_CREATE creates the service if it is not running; results arrive through
            // connectListener.
            bindService(Intent(this, serviceClass).setAction("com.github.shadowsocks.SERVICE"), serviceBinder, BIND_AUTO_CREATE)
        }
        // The integer picks which action MainMenuClickListener runs, with 0 to 5 used across this
        // screen.
        binding.linearProgress.setOnClickListener(MainMenuClickListener(this, 0))
        binding.imageThree.setOnClickListener(MainMenuClickListener(this, 1))
        binding.imageTwo.setOnClickListener(MainMenuClickListener(this, 2))
        binding.aniBackground.setOnClickListener(MainMenuClickListener(this, 3))

        // Receives a ping time and stores it in CacheStore.counter. The selected profile is
        // refreshed only while the service cannot be stopped, that is when not connected, and then
        // a click on linearProgress (action 0) is triggered.
        onIntCallback = { pingTime ->
            CacheStore.counter = pingTime
            if (!ConnectionHelper.state.canStop) {
                viewModel.dailyReference.set(ConnectionHelper.INSTANCE.selectedProfile())
            }
            binding.linearProgress.performClick()
        }

        val builder = SlideMenuBuilder(this).apply {
            gravity = MenuGravity.LEFT
            transformations.add(ScaleTransformation(0.8f))
            menuLocked = true
            // Drag distance is 90% of the drawer width, so 864 px gives 864 - 86 = 778 px.
            maxDragDistance = drawerWidth.toInt() - (0.1 * drawerWidth).toInt()
            transformations.add(TranslateTransformation(dp(10).toFloat()))
            openListeners.add(MenuSlideListener(this@MainActivity))
            menuLayoutRes = R.layout.activity_setting
        }
        // Wrap the activity's single content child into the sliding menu root
        if (builder.contentView == null) {
            builder.contentView = builder.activity.findViewById<ViewGroup>(android.R.id.content)
        }
        // The root must take over exactly one content child, otherwise IllegalStateException is
        // thrown.
        if (builder.contentView.childCount != 1) {
            throw IllegalStateException(builder.activity.getString(R.string.srn_ex_bad_content_view))
        }
        val contentView = builder.contentView
        val rootView = contentView.getChildAt(0)
        // The child is detached first because a view can have only one parent, and
        // root.addView(rootView) below would throw otherwise.
        contentView.removeAllViews()
        val root = SlideMenuRoot(builder.activity)
        root.id = R.id.srn_root_layout
        // Two transformations were added to the builder above, so here the group uses scale 0.8
        // and a 10dp translate, and the 0.65 and 8dp fallback is not used.
        val transformation = if (builder.transformations.isEmpty()) {
            TransformationGroup(listOf<Transformation>(ScaleTransformation(0.65f), TranslateTransformation(builder.dp(8).toFloat())))
        } else {
            TransformationGroup(builder.transformations)
        }
        root.setRootTransformation(transformation)
        root.setMaxDragDistance(builder.maxDragDistance)
        root.setGravity(builder.gravity)
        root.setRootView(rootView)
        root.setContentClickableWhenMenuOpened(builder.contentClickable)
        for (listener in builder.openListeners) {
            root.openListeners.add(listener)
        }
        for (listener in builder.closeListeners) {
            root.closeListeners.add(listener)
        }
        // With no menu view set, menuLayoutRes is inflated; a value of 0 throws. attachToRoot is
        // false because the view is added explicitly below.
        if (builder.menuView == null) {
            if (builder.menuLayoutRes == 0) {
                throw IllegalStateException(builder.activity.getString(R.string.srn_ex_no_menu_view))
            }
            builder.menuView = LayoutInflater.from(builder.activity).inflate(builder.menuLayoutRes, root, false)
        }
        val menuView = builder.menuView
        val menuPanel = MenuPanelView(builder.activity)
        menuPanel.setMenuHost(root)
        // Later children draw on top, so the order menu, panel, content keeps the content layered
        // over the menu.
        root.addView(menuView)
        root.addView(menuPanel)
        root.addView(rootView)
        contentView.addView(root)
        // Applied after all children are attached.
        root.setMenuLocked(builder.menuLocked)
        menuLayout = root
        val layout = root.layout
        layout.clipChildren = false
        layout.findViewById<TextView>(R.id.tv_ww).setOnClickListener(MainMenuClickListener(this, 4))
        layout.findViewById<TextView>(R.id.tv_share).setOnClickListener(MainMenuClickListener(this, 5))
    }

    /**
     * Each call toggles both overlay views together, so they always share one visibility.
     */
    fun setPanelVisible(visible: Boolean) {
        binding.aniBackground.isVisible = !visible
        binding.viewBackground.isVisible = !visible
    }

    /**
     * Runs once per set flag: clearing dailyEnabled first means a repeat call does nothing until
     * onBackPressed sets it again after a failed link.
     */
    fun resetPopularFlag() {
        if (ConnectionHelper.dailyEnabled) {
            ConnectionHelper.dailyEnabled = false
            AnalyticsTracker.logEvent("da_pop_s_event")
            setPanelVisible(false)
        }
    }


    /**
     * When already connected, the state is set to LINK_FAILED_ING and the ad path runs, which ends
     * in ConnectionHelper.INSTANCE.connect().
     */
    fun connection() {
        if (ConnectionHelper.state.canStop) {
            viewModel.linkState.set(ConnectionHelper.LinkState.LINK_FAILED_ING)
            startLoadingAnimation(false)
        } else {
            // Only a cellular or Wi-Fi transport counts as online; a missing manager, no active
            // network, or any other transport leaves this false.
            var isNetworkAvailable = false
            val connectivityManager = DailyApp.instance.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.let {
                isNetworkAvailable = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
            if (!isNetworkAvailable) {
                Toast.makeText(this@MainActivity, "Please check your network", Toast.LENGTH_SHORT).show()
            } else {
                // The cached countryCode wins when it is non-empty; otherwise the device locale's
                // country is checked against restrictedCountries.
                val countryCode = if (CacheStore.store.decodeString("countryCode").isNullOrEmpty()) {
                    Locale.getDefault().country in ConnectionHelper.restrictedCountries
                } else {
                    CacheStore.store.decodeString("countryCode").orEmpty() in ConnectionHelper.restrictedCountries
                }
                if (countryCode) {
                    // The dialog cannot be dismissed by touching outside it, key presses go to
                    // BackKeyListener, and the only button runs ExitClickListener.
                    val prepare = AlertDialog.Builder(this@MainActivity).create()
                    prepare.apply {
                        setCanceledOnTouchOutside(false)
                        setOnKeyListener(BackKeyListener.INSTANCE)
                        setTitle("Tips")
                        setMessage("Due to the policy reason , this service is not available in your country")
                        setButton(AlertDialog.BUTTON_POSITIVE, "confirm", ExitClickListener(this@MainActivity))
                    }
                    prepare.show()
                } else {
                    // Starts the permission request, whose outcome ResultCallback handles.
                    permissionLauncher.launch(null)
                }
            }
        }
    }


    /**
     * With true it connects at once and only animates. With false it preloads ads, waits for one,
     * and connects after the ad.
     */
    fun startLoadingAnimation(dailyEnabled: Boolean) {
        if (dailyEnabled) {
            ConnectionHelper.INSTANCE.connect()
        } else {
            AdLoader.startLoad(Screen.PRODUCTION)
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // 10 000 ms, the same length as the ad wait timeout below.
        animator.duration = (10 * 1000).toLong()
        val loadingUpdateListener = ProgressUpdateListener(this)
        animator.addUpdateListener(loadingUpdateListener)
        animator.start()

        loadingAnimator = animator
        if (!dailyEnabled) {
            lifecycleScope.launch {
                // Runs when no ad is shown or after one is dismissed: it queues another ACCIDENT
                // load and then connects.
                val fixedAdCallback: () -> Unit = {
                    AdLoader.startLoad(Screen.ACCIDENT)
                    ConnectionHelper.INSTANCE.connect()
                }
                AdLoader.startLoad(Screen.ACCIDENT)
                AdLoader.startLoad(Screen.PRODUCTION)
                AdLoader.startLoad(Screen.POPULAR)
                // Waits at most 10 s. ACCIDENT is used if it can load, otherwise PRODUCTION. On a
                // timeout the block returns null and the flow goes on anyway.
                withTimeoutOrNull((10 * 1000).toLong()) {
                    val currentScreen = if (AdLoader.canLoad(Screen.ACCIDENT)) Screen.ACCIDENT else Screen.PRODUCTION
                    suspendCancellableCoroutine<Unit> { continuation ->
                        AdLoader.loadWithDelay(currentScreen, 2000L) { continuation.resume(Unit) }
                    }
                }
                loadingAnimator?.cancel()

                // Returns the cached ACCIDENT entry, or null if none is cached or it has expired.
                val factoryInfo = Screen.ACCIDENT.defaults.clearIfExpired()
                // An ad is shown only while the activity is resumed; otherwise the connection
                // starts directly.
                if (factoryInfo != null && resumed) {
                    val fullScreenAdCallback = FullScreenAdCallback(Screen.ACCIDENT, fixedAdCallback)
                    // A "do" entry holds an AppOpenAd and a "di" entry an InterstitialAd. A null
                    // ad object connects immediately, and a shown ad connects through
                    // FullScreenAdCallback.
                    if (factoryInfo.userInfo.brand == "do") {
                        val connectableDevice = factoryInfo.universalTool as AppOpenAd?
                        if (connectableDevice == null) {
                            fixedAdCallback();
                        } else {
                            connectableDevice.setFullScreenContentCallback(fullScreenAdCallback)
                            connectableDevice.show(this@MainActivity)
                        }
                    } else if (factoryInfo.userInfo.brand == "di") {
                        val disconnectableDevice = factoryInfo.universalTool as InterstitialAd?
                        if (disconnectableDevice == null) {
                            fixedAdCallback();
                        } else {
                            disconnectableDevice.setFullScreenContentCallback(fullScreenAdCallback)
                            disconnectableDevice.show(this@MainActivity)
                        }
                    }
                    // Clearing the object stops the same ad from being shown again.
                    Screen.ACCIDENT.defaults.universalTool = null
                } else {
                    fixedAdCallback()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback captures this activity, so it is swapped for the no-op to drop that
        // reference.
        cancellable?.destroy()
        // The callback captures this activity and its binding: released with them.
        onIntCallback = NoOpIntCallback
    }


    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The 200 ms delay lets the screen settle, and resumed is checked again because the
            // activity may have paused during the wait.
            delay(200)
            if (resumed) {
                // showPopularAd clears isInitialized, so it runs once per time the flag is set.
                if (DailyApp.isInitialized) {
                    showPopularAd(this@MainActivity)
                }
                if (ConnectionHelper.state != BaseService.State.Connected) {
                    // Group A shows the popup. Group B starts a connection automatically when
                    // dailyStart is not 3 and DailyApp.isEnabled is set, and shows the popup when
                    // dailyStart is 3. Any other group does nothing.
                    if (ConnectionHelper.abGroup == "A") {
                        resetPopularFlag()
                    } else if (ConnectionHelper.abGroup == "B") {
                        if (ConnectionHelper.dailyStart != 3) {
                            if (DailyApp.isEnabled) {
                                ConnectionHelper.dailyEnabled = false
                                DailyApp.isEnabled = false
                                AnalyticsTracker.logEvent("da_method_event")
                                // Both flags are cleared before connecting so that later resumes
                                // do not start it again.
                                viewModel.pendingConnect = true
                                connection()
                            }
                        } else {
                            resetPopularFlag()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared default that ignores the value, used both at startup and after onDestroy.
         */
        private object NoOpIntCallback : (Int) -> Unit {
            override fun invoke(value: Int) {}
        }

        /**
         * A static field so listeners outside this class can reach the live activity's handler.
         */
        @JvmField
        var onIntCallback: (Int) -> Unit = NoOpIntCallback

        /**
         * INVISIBLE keeps the layout space while hiding the content when no POPULAR ad can load;
         * otherwise the content shows and MainContentLoader loads the ad with no delay.
         */
        @JvmStatic fun showPopularAd(activity: MainActivity) {
            if (!AdLoader.canLoad(Screen.POPULAR)) {
                activity.binding.contentLayout.visibility = View.INVISIBLE
                return
            } else {
                activity.binding.contentLayout.visibility = View.VISIBLE
            }
            DailyApp.isInitialized = false
            AdLoader.loadWithDelay(Screen.POPULAR, 0L, MainContentLoader(Screen.POPULAR, activity))
        }
    }
}
