package J5

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat

/**
 * `ShareCompat.IntentBuilder` as R8 inlined it: [b] the context, [c] the share intent, [a] the chooser title,
 * [d] the streams. [o] hands them to the library's builder and starts the chooser.
 */
class u_2 {
    @JvmField var a: CharSequence? = null
    @JvmField var b: Context? = null
    @JvmField var c: Intent? = null
    @JvmField var d: ArrayList<Uri>? = null

    /** `startChooser()`: the share intent (type, streams) wrapped in a chooser titled [a]. */
    fun o() = ShareCompat.IntentBuilder(b!!).apply {
        c?.type?.let(::setType)
        setChooserTitle(a)
        d?.forEach(::addStream)
    }.startChooser()
}
