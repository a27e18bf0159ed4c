package storage

import android.content.Context
import app.settings.isAppInstalledViaPackageList

object StorageUtils {
    /** True when the package (the unlimited helper, which then records calls itself) is installed. */
    fun isUnlocked(context: Context, packageName: String): Boolean = context.isAppInstalledViaPackageList(packageName)
}
