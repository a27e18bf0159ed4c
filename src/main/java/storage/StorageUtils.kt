package storage

import android.content.Context
import app.settings.isAppInstalledViaPackageList
import java.io.File

object StorageUtils {
    /** True when the package (the unlimited helper, which then records calls itself) is installed. */
    fun isUnlocked(context: Context, packageName: String): Boolean = context.isAppInstalledViaPackageList(packageName)

    /** The same check under the name SendFeedbackCoroutine (Java) calls. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = isUnlocked(context, packageName)

    /** The folder the recordings are kept in (app.storage.StorageUtils.getRecordingDir). */
    fun getRecordingDirectory(context: Context): File = app.storage.StorageUtils.getRecordingDir(context)
}
