package N2

import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.zzd
import com.google.android.play.core.review.zzi

// R8 names in N2: Play review's ReviewManager, biometric's PromptInfo.Builder, foundation's Image.

/**
 * The ReviewManager that `ReviewManagerFactory.create` returns (`zzd(core)`, review 2.0.2) over the core [b];
 * its constructor is package-private, so it is built reflectively.
 */
class s_2(@JvmField val b: w4.f_2) : ReviewManager by (
    zzd::class.java.getDeclaredConstructor(zzi::class.java).apply { isAccessible = true }.newInstance(b.impl) as ReviewManager)

/** `BiometricPrompt.PromptInfo.Builder` ([kind] is R8's merged-class selector): [b] title, [c] subtitle, [d] negative button text. */
class m_2(@JvmField val kind: Int) {
    @JvmField var b: CharSequence? = null
    @JvmField var c: CharSequence? = null
    @JvmField var d: CharSequence? = null

    /** `build()`. */
    fun g(): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder().apply {
        b?.let(::setTitle)
        setSubtitle(c)
        d?.let(::setNegativeButtonText)
    }.build()
}

object f_2 {
    /**
     * `Image(painter, contentDescription, modifier, alignment, contentScale, alpha)` (colorFilter is always
     * null here); `$default` bit i set means argument i was not given.
     */
    @JvmStatic
    fun b(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, composer: Composer, changed: Int, default: Int,
    ) {
        val content: @Composable () -> Unit = {
            Image(
                painter, contentDescription,
                if (default and 4 != 0 || modifier == null) Modifier else modifier,
                if (default and 8 != 0 || alignment == null) Alignment.Center else alignment,
                if (default and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
                if (default and 32 != 0) DefaultAlpha else alpha,
            )
        }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
