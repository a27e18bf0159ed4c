package S2

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest

// R8 names of coil.compose (coil-compose-base 2.7.0).

/** `AsyncImagePainter`. */
typealias n_2 = AsyncImagePainter

/** `AsyncImagePainter.State`. */
typealias h = AsyncImagePainter.State

/** The painter's request state (private `request$delegate`, read reflectively). */
@Suppress("UNCHECKED_CAST")
val AsyncImagePainter.r: MutableState<ImageRequest>
    get() = AsyncImagePainter::class.java.getDeclaredField("request\$delegate").apply { isAccessible = true }
        .get(this) as MutableState<ImageRequest>
