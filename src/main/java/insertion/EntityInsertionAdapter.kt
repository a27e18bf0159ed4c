package insertion

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Room's insertion adapter with bind open to the DAO code that binds a statement it acquired itself. */
abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : androidx.room.EntityInsertionAdapter<T>(database) {
    public abstract override fun bind(statement: SupportSQLiteStatement, entity: T)
}
