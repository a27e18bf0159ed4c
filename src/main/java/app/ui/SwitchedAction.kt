/*
 * Bundles many unrelated no-argument actions into one function object, whose kind picks the branch
 * and whose target is the single captured value. Most kinds forward a close, back or home event to
 * a navigation handler and return Unit. Kinds 2 and 3 enqueue or reset WorkManager work, kind 11
 * decodes an image into a drawable, and kind 12 builds a paging source over the recordings table.
 * Kinds 10 and 15 return values derived from the target. Each branch casts target to the type it
 * needs, so a mismatched target throws ClassCastException.
 */
package app.ui

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.work.impl.WorkDatabase
import app.calls.RecordingsRepository
import app.navigation.NavActionDispatcher
import app.navigation.NavActionHandler
import app.navigation.NavigateBackAction
import app.paging.RoomPagingSource
import app.passcode.PasscodeClosed
import app.player.PlayerViewModel
import app.records.CallRecord
import app.startup.MainActionHandler
import app.ui.screens2.ActionCallbacks
import app.ui.compose.RecordingFinalizer
import app.ui.menu.MenuClosed
import app.ui.navigation.HomeRoute
import app.ui.navigation.NavigationActionHandler
import app.ui.recordings.RecordingAction
import app.ui.screen.ScreenClosed
import app.ui.settings.SettingsClosed
import app.ui.storage.StorageClosed
import app.ui.widgets.IconCache
import okio.buffer
import F2.*
import r2.*
import T2.*
import b3.*
import c3.*
import S2.*

// Zero-argument actions; [kind] selects what is done with [target].
class SwitchedAction(val kind: Int, val target: Any?) : () -> Any? {

    // Unlisted kinds, including negatives and values above 22, reach the else branch and also call
    // NavigateBackAction, the same as the grouped back kinds.
    override fun invoke(): Any? {
        return when (kind) {
            0, 4, 5, 14, 16, 19, 22 -> {
                (target as NavigateBackAction).invoke()
                Unit
            }
            1 -> {
                (target as NavActionHandler).invoke(HomeRoute)
                Unit
            }
            2 -> {
                // Enqueues the continuation and schedules work when needed.
                val continuation = target as F2.q_2
                val tag = O2.a_2.a
                // A cyclic continuation is rejected before anything is written to the database.
                if (continuation.hasCycles()) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val manager = continuation.h
                val database: WorkDatabase = manager.h
                val configuration = manager.g
                database.c()
                // The finally block calls database.j() whether the two calls inside succeed or
                // throw, and database.o() is reached only when both returned; an exception still
                // propagates afterwards and skips scheduling.
                val needsScheduling = try {
                    android.support.v4.media.session.a_2.p(database, configuration, continuation)
                    val scheduled = O2.a_2.a(continuation)
                    database.o()
                    scheduled
                } finally {
                    database.j()
                }
                if (needsScheduling) {
                    F2.k.b(configuration, manager.h, manager.j)
                }
                Unit
            }
            3 -> {
                // Cancels pending jobs, runs the shared statement in a transaction and reschedules work.
                val sdkInt = Build.VERSION.SDK_INT
                val manager = target as F2.u_2
                // Job cleanup runs only on API 23 and above; on API 34 and above the extra
                // cancelAll call runs first, before the per-job cancellation loop.
                if (sdkInt >= 23) {
                    val tag = I2.d_2.f
                    val context = manager.f
                    if (sdkInt >= 34) {
                        I2.a_2.b(context).cancelAll()
                    }
                    val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
                    val jobs = I2.d_2.f(context, jobScheduler)
                    // A null or empty job list skips the loop; otherwise each job is cancelled by
                    // its id.
                    if (jobs != null && !jobs.isEmpty()) {
                        for (info in jobs as ArrayList<JobInfo>) {
                            I2.d_2.c(jobScheduler, info.id)
                        }
                    }
                }
                val database: WorkDatabase = manager.h
                val workSpecDao = database.v()
                val roomDatabase = workSpecDao.a
                roomDatabase.b()
                val sharedStatement = workSpecDao.l
                val statement = sharedStatement.a()
                // The statement borrowed from sharedStatement goes back through l() in the outer
                // finally, so it is returned even if the inner block throws; roomDatabase.o() runs
                // only when statement.b() did not throw.
                try {
                    roomDatabase.c()
                    try {
                        statement.b()
                        roomDatabase.o()
                    } finally {
                        roomDatabase.j()
                    }
                } finally {
                    sharedStatement.l(statement)
                }
                F2.k.b(manager.g, database, manager.j)
                Unit
            }
            6 -> {
                (target as NavigationActionHandler).invoke(StorageClosed)
                Unit
            }
            7 -> {
                (target as NavActionDispatcher).invoke(PasscodeClosed)
                Unit
            }
            8 -> {
                (target as NavActionHandler).invoke(SettingsClosed)
                Unit
            }
            9 -> {
                (target as NavigationActionHandler).invoke(ScreenClosed)
                Unit
            }
            // Returns the current value of the target's r field as b3.h instead of Unit.
            10 -> (target as S2.n_2).r.value as b3.h
            11 -> {
                // Decodes the bitmap: bounds first, then with sampling and EXIF transforms applied.
                val options = BitmapFactory.Options()
                val decoder = target as T2.e_2
                val imageSource = decoder.a
                val source = imageSource.b()
                val exceptionSource = T2.b_2(source)
                val bufferedSource = exceptionSource.buffer()
                options.inJustDecodeBounds = true
                // The bounds pass reads through peek(), so the buffered source is not consumed and
                // the same bytes are decoded again later.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // After each read the wrapper's a field is checked, and any stored exception is
                // thrown before the decode continues.
                val boundsException = exceptionSource.a
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false
                val paint = T2.j_2.a
                val outMimeType = options.outMimeType
                val exifMimeTypes = T2.k.a
                val ordinal = decoder.d.ordinal
                // decoder.d decides whether EXIF is read: ordinal 0 never, ordinal 1 only for MIME
                // types in T2.k.a, ordinal 2 always; any other ordinal throws.
                val exifData: T2.h = when (ordinal) {
                    0 -> T2.h.c
                    1, 2 -> if (ordinal == 1 && (outMimeType == null || !T2.k.a.contains(outMimeType))) {
                        T2.h.c
                    } else {
                        val exifFlag = T1.g_2.l
                        val stream = bufferedSource.peek().inputStream()
                        val exifStream = F3.a_2(stream)
                        val exif = T1.g_2(exifStream)
                        val orientation = exif.c()
                        // EXIF orientations 2, 4, 5 and 7 are mirrored; together with the rotation
                        // table, orientation 7 gives a flip plus 90 degrees and orientation 3
                        // gives no flip plus 180.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                        val rotation = when (exif.c()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }
                        T2.h(isFlipped, rotation)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifException = exceptionSource.a
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.b
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.c
                    if (colorSpace != null) {
                        B8.a_2.m(options, colorSpace)
                    }
                }
                options.inPremultiplied = requestOptions.h
                val rotationDegrees = exifData.b
                var config = requestOptions.b
                val isFlipped = exifData.a
                // Flipping or rotating redraws onto a new bitmap below, so a missing config, or
                // one for which T5.l_2.u is true, becomes ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || T5.l_2.u(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // This runs after the rotation check, so a rotated JPEG with requestOptions.g set
                // still ends up RGB_565.
                if (requestOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // On API 26 and above, a source whose bounds pass reported RGBA_F16 keeps that
                // config unless HARDWARE was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val metadata = imageSource.a()
                val isResourceMetadata = metadata is T2.n_2
                val context = requestOptions.a
                val size = requestOptions.d
                // The density-based branch below is used only for resource metadata when size
                // equals c3.h.c; every other case is sized from the decoded bounds.
                if (!isResourceMetadata || size != c3.h.c) {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 or 270 degree rotations width and height are swapped, so the
                        // target is compared with the image as it will appear.
                        val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                        val srcWidth = if (isRotated) outHeight else outWidth
                        val srcHeight = if (isRotated) outWidth else outHeight
                        val original = c3.h.c
                        val scale = requestOptions.e
                        val dstWidth = if (size == original) srcWidth else e3.e_2.d(size.a, scale)
                        val dstHeight = if (size == original) srcHeight else e3.e_2.d(size.b, scale)
                        // Integer division followed by highestOneBit gives a power-of-two sample;
                        // a source smaller than the target gives 0, which the clamp below raises
                        // to 1.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        // Example: a 4000 by 3000 source with a 1000 by 1000 target gives samples
                        // 4 and 2; scale ordinal 0 picks 2 and ordinal 1 picks 4.
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSample, heightSample)
                            1 -> Math.max(widthSample, heightSample)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        // Continuing the example, sample 2 gives ratios 0.5 and about 0.667 and
                        // ordinal 0 keeps 0.667. Sample 4 gives 1.0 and about 1.333 and ordinal 1
                        // keeps 1.0, so no extra scaling is set.
                        var multiplier = when (scale.ordinal) {
                            0 -> Math.max(widthScale, heightScale)
                            1 -> Math.min(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With requestOptions.f set, the image is never scaled up past its sampled
                        // size.
                        if (requestOptions.f && multiplier > 1.0) {
                            multiplier = 1.0
                        }
                        val isExact = multiplier == 1.0
                        options.inScaled = !isExact
                        if (!isExact) {
                            // The ratio is encoded as inTargetDensity over inDensity, with
                            // Int.MAX_VALUE on the larger side so the other side stays within Int
                            // range; for 0.667 the target density is about two thirds of
                            // Int.MAX_VALUE.
                            if (multiplier > 1.0) {
                                options.inDensity = IconCache.roundToInt(Int.MAX_VALUE / multiplier)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = IconCache.roundToInt(Int.MAX_VALUE * multiplier)
                            }
                        }
                    } else {
                        // Unknown or zero bounds skip sizing, so the image decodes at full size
                        // without scaling.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = true
                    // Resource images are scaled from the density recorded in the metadata to the
                    // screen density, with no sampling.
                    options.inDensity = (metadata as T2.n_2).i
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                }
                var bitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                val readException = exceptionSource.a
                if (readException != null) {
                    throw readException
                }
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        // The mirror is applied before the rotation, both about the bitmap centre;
                        // the mapped bounds then give the shift that moves the result back to the
                        // origin.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // Quarter turns swap width and height, so a 400 by 300 bitmap rotated 90
                    // degrees is drawn into a 300 by 400 one; a missing config falls back to
                    // ARGB_8888.
                    val transformed = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(transformed).drawBitmap(bitmap, matrix, T2.j_2.a)
                    // The source bitmap is recycled once drawn, so only the transformed copy is
                    // used afterwards.
                    bitmap.recycle()
                    bitmap = transformed
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, bitmap)
                // The result is flagged when sampling or density scaling changed the size from the
                // source.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                T2.g_2(drawable, isSampled)
            }
            12 -> {
                val dao = (target as RecordingsRepository).dao
                val queryPool = r2.w_2.i
                // Pages every recording row, newest call_time first, passing tbl_records as the
                // table list for the paging source.
                val query = RecordingFinalizer.acquireQuery(0, "select * from tbl_records order by call_time desc")
                val tables = arrayOf("tbl_records")
                val database = dao.database
                RoomPagingSource(query, database, *tables)
            }
            13 -> {
                (target as MainActionHandler).invoke(false)
                Unit
            }
            // Returns the value built by Z.d_2.L from the record's value with structural equality,
            // not Unit.
            15 -> Z.d_2.L((target as CallRecord).value, androidx.compose.runtime.structuralEqualityPolicy())
            17 -> {
                (target as PlayerViewModel).pausePlayback()
                Unit
            }
            18 -> {
                (target as ActionCallbacks).invoke()
                Unit
            }
            20 -> {
                (target as NavigationActionHandler).invoke(RecordingAction.CLOSE)
                Unit
            }
            21 -> {
                (target as NavigationActionHandler).invoke(MenuClosed)
                Unit
            }
            else -> {
                (target as NavigateBackAction).invoke()
                Unit
            }
        }
    }
}
