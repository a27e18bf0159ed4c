package notificationcompat

import android.content.Context
import androidx.core.app.NotificationCompat

/** androidx's NotificationCompat.Builder with its fields under the names the services set. */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    var contentText: CharSequence? = null
        set(value) { field = value; setContentText(value) }
    var category: String? = null
        set(value) { field = value; setCategory(value) }
    /** The notification being built: its icon is the small icon. */
    val notification = Template()

    inner class Template {
        var icon: Int = 0
            set(value) { field = value; setSmallIcon(value) }
    }

    companion object {
        /** The text cut to the length a notification keeps. */
        fun limitText(text: CharSequence?): CharSequence? = NotificationCompat.Builder.limitCharSequenceLength(text)
    }
}
