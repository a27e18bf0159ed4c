package F2

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpecDao

// R8 names of androidx.work.impl (work-runtime 2.10.0); the library members of package F2.

/** `WorkContinuationImpl`. */
typealias q_2 = WorkContinuationImpl

/** `WorkManagerImpl`. */
typealias u_2 = WorkManagerImpl

/** `Schedulers`. */
object k {
    /** `Schedulers.schedule(configuration, database, schedulers)`: hands eligible work to the schedulers. */
    @JvmStatic
    fun b(configuration: Configuration, database: WorkDatabase, schedulers: List<Scheduler>) =
        Schedulers.schedule(configuration, database, schedulers)
}

/** `getWorkManagerImpl()`. */
val WorkContinuationImpl.h: WorkManagerImpl get() = workManagerImpl

/** `getApplicationContext()`. */
val WorkManagerImpl.f: Context get() = applicationContext

/** `getConfiguration()`. */
val WorkManagerImpl.g: Configuration get() = configuration

/** `getWorkDatabase()`. */
val WorkManagerImpl.h: WorkDatabase get() = workDatabase

/** `getSchedulers()`. */
val WorkManagerImpl.j: List<Scheduler> get() = schedulers

/** `workSpecDao()`. */
fun WorkDatabase.v(): WorkSpecDao = workSpecDao()

/** The generated DAO's database (`WorkSpecDao_Impl.__db`, private, read reflectively). */
val WorkSpecDao.a: RoomDatabase
    get() = javaClass.getDeclaredField("__db").apply { isAccessible = true }.get(this) as RoomDatabase

/** The generated DAO's `resetScheduledState` statement (`__preparedStmtOfResetScheduledState`, private, read reflectively). */
val WorkSpecDao.l: SharedSQLiteStatement
    get() = javaClass.getDeclaredField("__preparedStmtOfResetScheduledState").apply { isAccessible = true }
        .get(this) as SharedSQLiteStatement
