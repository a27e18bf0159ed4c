package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** The runtime permissions a call recording needs. */
val permissions: Array<String> = listOfNotNull(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_CALL_LOG,
    Manifest.permission.PROCESS_OUTGOING_CALLS,
    Manifest.permission.READ_CONTACTS,
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.POST_NOTIFICATIONS else null,
).toTypedArray()

/** True when every one of [permissions] is granted. */
fun Context.hasPermissions(vararg permissions: String): Boolean =
    permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
