package dbfactory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/** Room.databaseBuilder with the builder's settings as the graph sets them. */
object DatabaseBuilders {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        Builder(Room.databaseBuilder(context, klass, name))

    class Builder<T : RoomDatabase>(private val builder: RoomDatabase.Builder<T>) {
        /** When false, a version with no migration path recreates the tables. */
        var requireMigration = true

        /** When true, opening a file of a newer version recreates the tables. */
        var allowDestructiveMigration = false

        fun addMigration(migration: Migration) {
            builder.addMigrations(migration)
        }

        fun build(): T {
            if (!requireMigration) builder.fallbackToDestructiveMigration(false)
            if (allowDestructiveMigration) builder.fallbackToDestructiveMigrationOnDowngrade(false)
            return builder.build()
        }
    }
}
