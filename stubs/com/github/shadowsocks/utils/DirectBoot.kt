// Stand-in for shadowsocks-android's DirectBoot helper (not served by Maven Central).
package com.github.shadowsocks.utils

import com.github.shadowsocks.Core
import java.io.File

object DirectBoot {
    /** Once the user has unlocked, the copy of the profile kept for a start before unlock is dropped. */
    fun flush() {
        File(Core.deviceStorage.noBackupFilesDir, "profile-before-unlock").delete()
    }
}
