package utils

import android.content.Context
import app.settings.isAppInstalledViaPackageList

/** Package checks MainActivity makes before asking the Pro app for its licence. */
object StorageUtils {
    /** True when [packageName] is installed. */
    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        context.isAppInstalledViaPackageList(packageName)
}
