/*
 * Looks up a cursor column's index by name and throws when the column is absent.
 */
package dbutil

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object CursorUtil {
    fun columnIndex(cursor: Cursor, name: String) = getColumnIndexOrThrow(cursor, name)
}
