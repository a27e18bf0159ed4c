package permissions

import android.content.Context
import permission.hasPermissions as contextHasPermissions

/** The runtime-permission check MainActivity runs on every resume. */
object RuntimePermissions {
    /** The permissions call recording needs (permission.permissions). */
    fun requiredPermissions(): Array<String> = permission.permissions

    /** True when every one of [permissions] is granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        context.contextHasPermissions(*permissions)
}
