// Stand-in for shadowsocks-android's Acl (not served by Maven Central): only the lookup of an acl
// file by its id, "<id>.acl" in the no-backup files dir of the given context.
package com.github.shadowsocks.acl

import android.content.Context
import com.github.shadowsocks.Core
import java.io.File

object Acl {
    fun getFile(id: String, context: Context = Core.deviceStorage) = File(context.noBackupFilesDir, "$id.acl")
}
