/*
 * Builds the face of one passcode-pad button, or passes a padding-based body on, depending on
 * kind. For kind 0 the label picks one of three branches. "fingerprint" passes a fingerprint
 * vector and the text u0_2.L gives for R.string.use_fingerprint to w0_2.a, but only when enabled
 * is true. "back" passes a backspace vector, with the label as its second argument, to w0_2.a. Any
 * other label goes to T2_2.b with a color read from composition and a size from a_2.c0(26). For
 * kind 1 the PaddingValues scope, enabled and the handler are handed to u0_2.f. In both kinds
 * nothing is drawn when the change flags and composer.skipping allow skipping.
 */
package app.passcode.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import E2.I_2
import T5.l_2
import W.M_2
import W.T2_2
import W.w0_2
import W4.u0_2
import a.a_2
import app.ui.navigation.NavigationActionHandler
import polis.app.callrecorder.R
import androidx.compose.ui.graphics.SolidColor
import s0.u_2
import y0.G_2
import y0.e_2
import W.o
import W4.f

/**
 * Content lambda chosen by kind: 0 holds a String label and 1 holds a NavigationActionHandler.
 * invoke casts content back to the type its kind implies.
 */
class ActionButtonContent private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val content: Any,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 stores the label as content, and that label alone decides which of the three drawing
     * branches invoke takes.
     */
    constructor(label: String, enabled: Boolean) : this(0, enabled, label)

    /**
     * Kind 1 stores the handler as content; invoke casts it back and hands it to u0_2.f together
     * with enabled.
     */
    constructor(enabled: Boolean, handler: NavigationActionHandler) : this(1, enabled, handler)

    /**
     * For kind 0 scope is ignored, while kind 1 needs it to be PaddingValues. composerArg must be
     * a Composer and changedArg a Number, or the casts throw. Every kind other than 0 takes the
     * kind-1 path.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Example: changed = 16 gives 16 and 0x51 = 16, so composer.skipToGroupEnd() runs instead of
                // drawing when composer.skipping is true. Setting bit 0x01 or 0x40, or clearing 0x10,
                // always leads to drawing.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This cast holds because only the String constructor sets kind 0.
                    val label = content as String
                    // The matches are exact and case-sensitive, so any label other than
                    // "fingerprint" or "back" reaches the text branch.
                    if (label == "fingerprint") {
                        // Each branch opens with its own integer key and closes with
                        // composer.endReplaceGroup(). The pair is kept even when a disabled fingerprint key
                        // draws nothing.
                        composer.startReplaceGroup(-1779631337)
                        // With enabled false, nothing is emitted between startReplaceGroup and
                        // endReplaceGroup.
                        if (enabled) {
                            // The icon is built once and cached.
                            var fingerprint = l_2.b
                            if (fingerprint == null) {
                                val builder = e_2("Filled.Fingerprint", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96)
                                G_2.a
                                val fill = SolidColor(u_2.b)
                                // The outline is five subpaths, each opened by moveTo and ended by
                                // close(). Its nodes are later handed to e_2.a together with the
                                // SolidColor built from u_2.b.
                                val path = PathBuilder().apply {
                                    moveTo(17.81F, 4.47F)
                                    curveToRelative(-0.08F, 0.0F, -0.16F, -0.02F, -0.23F, -0.06F)
                                    curveTo(15.66F, 3.42F, 14.0F, 3.0F, 12.01F, 3.0F)
                                    curveToRelative(-1.98F, 0.0F, -3.86F, 0.47F, -5.57F, 1.41F)
                                    curveToRelative(-0.24F, 0.13F, -0.54F, 0.04F, -0.68F, -0.2F)
                                    curveToRelative(-0.13F, -0.24F, -0.04F, -0.55F, 0.2F, -0.68F)
                                    curveTo(7.82F, 2.52F, 9.86F, 2.0F, 12.01F, 2.0F)
                                    curveToRelative(2.13F, 0.0F, 3.99F, 0.47F, 6.03F, 1.52F)
                                    curveToRelative(0.25F, 0.13F, 0.34F, 0.43F, 0.21F, 0.67F)
                                    curveToRelative(-0.09F, 0.18F, -0.26F, 0.28F, -0.44F, 0.28F)
                                    close()
                                    moveTo(3.5F, 9.72F)
                                    curveToRelative(-0.1F, 0.0F, -0.2F, -0.03F, -0.29F, -0.09F)
                                    curveToRelative(-0.23F, -0.16F, -0.28F, -0.47F, -0.12F, -0.7F)
                                    curveToRelative(0.99F, -1.4F, 2.25F, -2.5F, 3.75F, -3.27F)
                                    curveTo(9.98F, 4.04F, 14.0F, 4.03F, 17.15F, 5.65F)
                                    curveToRelative(1.5F, 0.77F, 2.76F, 1.86F, 3.75F, 3.25F)
                                    curveToRelative(0.16F, 0.22F, 0.11F, 0.54F, -0.12F, 0.7F)
                                    curveToRelative(-0.23F, 0.16F, -0.54F, 0.11F, -0.7F, -0.12F)
                                    curveToRelative(-0.9F, -1.26F, -2.04F, -2.25F, -3.39F, -2.94F)
                                    curveToRelative(-2.87F, -1.47F, -6.54F, -1.47F, -9.4F, 0.01F)
                                    curveToRelative(-1.36F, 0.7F, -2.5F, 1.7F, -3.4F, 2.96F)
                                    curveToRelative(-0.08F, 0.14F, -0.23F, 0.21F, -0.39F, 0.21F)
                                    close()
                                    moveTo(9.75F, 21.79F)
                                    curveToRelative(-0.13F, 0.0F, -0.26F, -0.05F, -0.35F, -0.15F)
                                    curveToRelative(-0.87F, -0.87F, -1.34F, -1.43F, -2.01F, -2.64F)
                                    curveToRelative(-0.69F, -1.23F, -1.05F, -2.73F, -1.05F, -4.34F)
                                    curveToRelative(0.0F, -2.97F, 2.54F, -5.39F, 5.66F, -5.39F)
                                    // reflectiveCurveToRelative mirrors the second control point
                                    // of the previous curve, so only one control point and the end
                                    // point are given.
                                    reflectiveCurveToRelative(5.66F, 2.42F, 5.66F, 5.39F)
                                    curveToRelative(0.0F, 0.28F, -0.22F, 0.5F, -0.5F, 0.5F)
                                    reflectiveCurveToRelative(-0.5F, -0.22F, -0.5F, -0.5F)
                                    curveToRelative(0.0F, -2.42F, -2.09F, -4.39F, -4.66F, -4.39F)
                                    curveToRelative(-2.57F, 0.0F, -4.66F, 1.97F, -4.66F, 4.39F)
                                    curveToRelative(0.0F, 1.44F, 0.32F, 2.77F, 0.93F, 3.85F)
                                    curveToRelative(0.64F, 1.15F, 1.08F, 1.64F, 1.85F, 2.42F)
                                    curveToRelative(0.19F, 0.2F, 0.19F, 0.51F, 0.0F, 0.71F)
                                    curveToRelative(-0.11F, 0.1F, -0.24F, 0.15F, -0.37F, 0.15F)
                                    close()
                                    moveTo(16.92F, 19.94F)
                                    curveToRelative(-1.19F, 0.0F, -2.24F, -0.3F, -3.1F, -0.89F)
                                    curveToRelative(-1.49F, -1.01F, -2.38F, -2.65F, -2.38F, -4.39F)
                                    curveToRelative(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F)
                                    reflectiveCurveToRelative(0.5F, 0.22F, 0.5F, 0.5F)
                                    curveToRelative(0.0F, 1.41F, 0.72F, 2.74F, 1.94F, 3.56F)
                                    curveToRelative(0.71F, 0.48F, 1.54F, 0.71F, 2.54F, 0.71F)
                                    curveToRelative(0.24F, 0.0F, 0.64F, -0.03F, 1.04F, -0.1F)
                                    curveToRelative(0.27F, -0.05F, 0.53F, 0.13F, 0.58F, 0.41F)
                                    curveToRelative(0.05F, 0.27F, -0.13F, 0.53F, -0.41F, 0.58F)
                                    curveToRelative(-0.57F, 0.11F, -1.07F, 0.12F, -1.21F, 0.12F)
                                    close()
                                    moveTo(14.91F, 22.0F)
                                    curveToRelative(-0.04F, 0.0F, -0.09F, -0.01F, -0.13F, -0.02F)
                                    curveToRelative(-1.59F, -0.44F, -2.63F, -1.03F, -3.72F, -2.1F)
                                    curveToRelative(-1.4F, -1.39F, -2.17F, -3.24F, -2.17F, -5.22F)
                                    curveToRelative(0.0F, -1.62F, 1.38F, -2.94F, 3.08F, -2.94F)
                                    curveToRelative(1.7F, 0.0F, 3.08F, 1.32F, 3.08F, 2.94F)
                                    curveToRelative(0.0F, 1.07F, 0.93F, 1.94F, 2.08F, 1.94F)
                                    reflectiveCurveToRelative(2.08F, -0.87F, 2.08F, -1.94F)
                                    curveToRelative(0.0F, -3.77F, -3.25F, -6.83F, -7.25F, -6.83F)
                                    curveToRelative(-2.84F, 0.0F, -5.44F, 1.58F, -6.61F, 4.03F)
                                    curveToRelative(-0.39F, 0.81F, -0.59F, 1.76F, -0.59F, 2.8F)
                                    curveToRelative(0.0F, 0.78F, 0.07F, 2.01F, 0.67F, 3.61F)
                                    curveToRelative(0.1F, 0.26F, -0.03F, 0.55F, -0.29F, 0.64F)
                                    curveToRelative(-0.26F, 0.1F, -0.55F, -0.04F, -0.64F, -0.29F)
                                    curveToRelative(-0.49F, -1.31F, -0.73F, -2.61F, -0.73F, -3.96F)
                                    curveToRelative(0.0F, -1.2F, 0.23F, -2.29F, 0.68F, -3.24F)
                                    curveToRelative(1.33F, -2.79F, 4.28F, -4.6F, 7.51F, -4.6F)
                                    curveToRelative(4.55F, 0.0F, 8.25F, 3.51F, 8.25F, 7.83F)
                                    curveToRelative(0.0F, 1.62F, -1.38F, 2.94F, -3.08F, 2.94F)
                                    reflectiveCurveToRelative(-3.08F, -1.32F, -3.08F, -2.94F)
                                    curveToRelative(0.0F, -1.07F, -0.93F, -1.94F, -2.08F, -1.94F)
                                    reflectiveCurveToRelative(-2.08F, 0.87F, -2.08F, 1.94F)
                                    curveToRelative(0.0F, 1.71F, 0.66F, 3.31F, 1.87F, 4.51F)
                                    curveToRelative(0.95F, 0.94F, 1.86F, 1.46F, 3.27F, 1.85F)
                                    curveToRelative(0.27F, 0.07F, 0.42F, 0.35F, 0.35F, 0.61F)
                                    curveToRelative(-0.05F, 0.23F, -0.26F, 0.38F, -0.47F, 0.38F)
                                    close()
                                }
                                e_2.a(builder, path.nodes, fill)
                                // The value from builder.b() is what gets stored in l_2.b and
                                // passed to w0_2.a on this and every later call.
                                fingerprint = builder.b()
                                l_2.b = fingerprint
                            }
                            // The second argument is the text from u0_2.L for
                            // R.string.use_fingerprint, not the label, unlike the back branch.
                            w0_2.a(fingerprint, u0_2.L(R.string.use_fingerprint, composer), null, 0L, composer, 0, 12)
                        }
                        composer.endReplaceGroup()
                    } else if (label == "back") {
                        composer.startReplaceGroup(-1779335287)
                        // The icon is built once and cached.
                        var backspace = I_2.a_5
                        if (backspace == null) {
                            // This differs from the fingerprint builder only in its name and in
                            // passing true where that one passes false.
                            val builder = e_2("AutoMirrored.Filled.Backspace", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96)
                            G_2.a
                            val fill = SolidColor(u_2.b)
                            val path = PathBuilder().apply {
                                // Two closed subpaths follow: an outer outline with a point at (0,
                                // 12), and an X made of straight segments centered at (14, 12).
                                moveTo(22.0F, 3.0F)
                                lineTo(7.0F, 3.0F)
                                curveToRelative(-0.69F, 0.0F, -1.23F, 0.35F, -1.59F, 0.88F)
                                // Both the arcs before it and this line end on absolute points, so
                                // the outline's tip sits exactly at x = 0.
                                lineTo(0.0F, 12.0F)
                                // Relative commands add to the current point: from (0, 12) this
                                // step ends at (5.41, 20.11).
                                lineToRelative(5.41F, 8.11F)
                                curveToRelative(0.36F, 0.53F, 0.9F, 0.89F, 1.59F, 0.89F)
                                // The curve above moves (5.41, 20.11) to (7.0, 21.0), so adding 15
                                // here reaches (22.0, 21.0).
                                horizontalLineToRelative(15.0F)
                                curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
                                lineTo(24.0F, 5.0F)
                                curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
                                close()
                                // The X is symmetric: every corner lies 1.41 or 3.59 away from
                                // (14, 12) on each axis, for example (19.0, 15.59) and (10.41,
                                // 7.0).
                                moveTo(19.0F, 15.59F)
                                lineTo(17.59F, 17.0F)
                                lineTo(14.0F, 13.41F)
                                lineTo(10.41F, 17.0F)
                                lineTo(9.0F, 15.59F)
                                lineTo(12.59F, 12.0F)
                                lineTo(9.0F, 8.41F)
                                lineTo(10.41F, 7.0F)
                                lineTo(14.0F, 10.59F)
                                lineTo(17.59F, 7.0F)
                                lineTo(19.0F, 8.41F)
                                lineTo(15.41F, 12.0F)
                                lineTo(19.0F, 15.59F)
                                close()
                            }
                            e_2.a(builder, path.nodes, fill)
                            backspace = builder.b()
                            I_2.a_5 = backspace
                        }
                        w0_2.a(backspace, label, null, 0L, composer, 0, 12)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1779207753)
                        // The text color is read through composer.consume(M_2.a) on every render. It is
                        // not cached the way the icons are.
                        val color = composer.consume(M_2.a).o
                        // The font size is the fixed Int 26 passed through a_2.c0, so it does not
                        // change with the label.
                        val fontSize = a_2.c0(26)
                        T2_2.b(label, null, color, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 131058)
                        composer.endReplaceGroup()
                    }
                }
            }

            else -> {
                // Kind 1 requires scope to be a PaddingValues. Any other type throws ClassCastException.
                val innerPadding = scope as PaddingValues
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When bits 0xe are all clear, they are filled in from composer.changed(innerPadding): 4
                // if it returns true, otherwise 2. Example: changed = 0 becomes 4 or 2.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(innerPadding)) 4 else 2
                }
                // Example: changed = 18 gives 18 and 0x5b = 18, so composer.skipToGroupEnd() runs when
                // composer.skipping is true.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the 0xe bits of changed go on to u0_2.f. After the step above they
                    // always hold 2 or 4, or whatever the caller had already set.
                    u0_2.f(innerPadding, enabled, content as NavigationActionHandler, composer, changed and 0xe)
                }
            }
        }
        // Both kinds return Unit, whether they drew or took skipToGroupEnd.
        return Unit
    }
}
