package app.format

import app.model.CallRecord
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** When the call was: the date and time in the device's short style, e.g. "3/14/25, 9:26 AM". */
fun leadingText(record: CallRecord): String =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(record.date))

/** How long the recording is, e.g. "1:05" (see [formatDuration]). */
fun trailingText(record: CallRecord): String = formatDuration(record.duration)

/** Milliseconds as "m:ss", or "h:mm:ss" from one hour on: 65000 gives "1:05". */
fun formatDuration(millis: Int): String {
    val totalSeconds = maxOf(millis, 0) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
}

/** The record's info line under the player's name: when the call was, then how long. */
fun recordLabel(record: CallRecord): String = "${leadingText(record)}  ${trailingText(record)}"
