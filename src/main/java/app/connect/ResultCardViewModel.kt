/*
 * A plain holder of observables. enabled and flag are read from ConnectionHelper once, at
 * construction, and do not follow later changes; title and subtitle start empty.
 */
package app.connect

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.adloader.ConnectionHelper

/**
 * State of the result screen: connected or not, the header, the time since the connect and the
 * selected server's name for the flag.
 */
class ResultCardViewModel : ViewModel() {
    val enabled = ObservableBoolean(ConnectionHelper.state.canStop)
    val title = ObservableField<String>("")
    val subtitle = ObservableField<String>("")
    val flag = ObservableField<String>(ConnectionHelper.INSTANCE.selectedProfile().name)
}
