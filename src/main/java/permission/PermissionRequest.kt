/*
 * An ActivityResultContract around VpnService.prepare.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContract

/**
 * Asks for the VPN permission. When VpnService.prepare has nothing to ask, the permission is
 * granted at once and no screen opens.
 */
class PermissionRequest : ActivityResultContract<Void?, Boolean>() {
    /**
     * Reached only when getSynchronousResult returned null, that is, when prepare returned a
     * consent intent.
     */
    override fun createIntent(context: Context, input: Void?): Intent = VpnService.prepare(context)!!

    override fun getSynchronousResult(context: Context, input: Void?): SynchronousResult<Boolean>? =
        if (VpnService.prepare(context) == null) SynchronousResult(true) else null

    /**
     * Any code other than RESULT_OK counts as refused, including the RESULT_CANCELED a back press
     * gives.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
