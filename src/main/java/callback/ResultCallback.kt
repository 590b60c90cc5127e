/*
 * Handles the VPN permission answer for MainActivity.
 */
package callback

import androidx.activity.result.ActivityResultCallback
import app.adloader.ConnectionHelper
import com.torvavel.rapid.open.MainActivity

/**
 * Answer to the VPN permission request: once granted, the main screen starts connecting.
 */
class ResultCallback(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A refusal leaves the link state and the animation unchanged.
        if (result) {
            activity.viewModel.linkState.set(ConnectionHelper.LinkState.LINK_SUCCESS_ING)
            activity.startLoadingAnimation(true)
        }
    }
}
