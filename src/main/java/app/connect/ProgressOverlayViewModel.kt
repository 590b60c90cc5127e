/*
 * Holds the observable fields the main screen binds, plus one timer job. The job is launched in
 * viewModelScope, so it stops when the view model is cleared.
 */
package app.connect

import android.content.Intent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.adloader.ConnectionHelper
import app.adloader.ConnectionHelper.LinkState
import app.ui.BaseBindingActivity
import beans.DailyServer
import com.torvavel.rapid.open.ResultActivity
import connection.ServiceConnector
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the main screen: the link state, the selected server, the loading progress and the
 * connected time, plus the binder of the shadowsocks service.
 */
class ProgressOverlayViewModel : ViewModel() {
    /**
     * Starts as LINK_FAILED, so the screen shows not connected until setLinkState or
     * ResultCallback changes it.
     */
    val linkState = ObservableField<LinkState>(LinkState.LINK_FAILED)
    /**
     * Read once at construction; nothing in this class updates it when the selection changes.
     */
    val dailyReference = ObservableField<DailyServer>(ConnectionHelper.INSTANCE.selectedProfile())
    val lottieProgress = ObservableFloat()
    val progressValue = ObservableInt()
    val subtitle = ObservableField<String>("00:00:00")
    val serviceBinder = ServiceConnector()
    var firstConnect = true
    var pendingConnect = false
    private var countTime: Job? = null

    /**
     * Sets the link state. The connected time ticks only while the state is LINK_SUCCESS. With
     * toResult the result screen opens, titled with the state's label.
     */
    fun setLinkState(activity: BaseBindingActivity<*>, state: LinkState, toResult: Boolean) {
        linkState.set(state)
        // Cancelling first keeps at most one timer running. Calling twice with LINK_SUCCESS
        // restarts the count instead of running two timers, and any other state leaves none.
        countTime?.cancel()
        countTime = if (state == LinkState.LINK_SUCCESS) viewModelScope.launch { CountTimeTask(this@ProgressOverlayViewModel) } else null
        if (toResult) {
            activity.startActivity(Intent(activity, ResultActivity::class.java).putExtra("iii", state.label))
        }
    }
}
