package app.storage

import android.content.Context
import java.io.File

object StorageUtils {
    /** The folder recordings are written to: the app's external files folder, or its internal one without external storage. */
    fun getRecordingDir(context: Context): File = context.getExternalFilesDir(null) ?: context.filesDir
}
