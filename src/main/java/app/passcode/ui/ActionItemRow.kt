/*
 * Builds one cell of a lazy grid of passcode keys. It looks up the key string at index, builds a
 * border from u_2.g and a RoundedCornerShape whose four corners are c_2(40f), and passes these to
 * E0_2.g. Along with them go a remembered click handler and an ActionButtonContent face for the
 * key. The handler is a PasscodeKeyHandler built from the key and every passcode value and
 * callback this row holds. It is remembered across compositions and replaced as soon as any of
 * those inputs reports a change.
 */
package app.passcode.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import K.c_2
import K.e_2
import W.E0_2
import h0.f_2
import l0.m_2
import androidx.compose.ui.graphics.SolidColor
import s0.u_2

/**
 * All nine values are vals captured once, so step, setPasscode and confirmPasscode are snapshots;
 * a new ActionItemRow instance is the only way they change.
 */
class ActionItemRow(
    private val keys: List<String>,
    private val fingerprintEnabled: Boolean,
    private val onFingerprint: Function0<Unit>,
    private val step: Int,
    private val enterSetPasscode: Function1<String, Unit>,
    private val setPasscode: String,
    private val enterConfirmPasscode: Function1<String, Unit>,
    private val confirmPasscode: String,
    private val updatePassCodeConfig: Function2<Boolean, String, Unit>,
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Bits 6 describe itemScope. When neither bit is set, composer.changed(itemScope) supplies
        // 4 for changed or 2 for unchanged.
        val dirty = if ((changed and 6) == 0) {
            (if (composer.changed(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x30 do the same for index, adding 32 when changed and 16 when not.
        val dirtyWithIndex = if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        // Example: changed = 128 with composer.changed(itemScope) false gives 130, then 146 when
        // composer.changed(index) is false too (adds 16). 146 and 0x93 = 146, so
        // composer.skipToGroupEnd() runs when composer.skipping is true.
        if ((dirtyWithIndex and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // index must be inside keys, or the lookup throws.
            val key = keys[index]
            composer.startReplaceGroup(591305811)
            val modifier = androidx.compose.foundation.layout.c_2.i(m_2.a, 80f)
            val borderColor = u_2.g
            val brush = SolidColor(borderColor)
            val border = z.u_2(0f, brush)
            e_2.a
            val corner = c_2(40f)
            val shape = RoundedCornerShape(corner, corner, corner, corner)
            // This inner group wraps only the remember logic and must close before E0_2.g is
            // called inside the outer group.
            composer.startReplaceGroup(-950751422)
            // The click handler is only rebuilt when one of its inputs changed.
            val invalid = composer.changed(key) or composer.changed(fingerprintEnabled) or composer.changed(onFingerprint) or composer.changed(step) or
                composer.changed(enterSetPasscode) or composer.changed(setPasscode) or composer.changed(enterConfirmPasscode) or
                composer.changed(confirmPasscode) or composer.changed(updatePassCodeConfig)
            // rememberedValue gives the value stored at this slot in the previous composition, or
            // Composer.Empty on the first one.
            var remembered = composer.rememberedValue()
            // The handler is also built when the stored value is Composer.Empty.
            if (invalid || remembered == Composer.Empty) {
                val handler = PasscodeKeyHandler(key, fingerprintEnabled, onFingerprint, step, enterSetPasscode, setPasscode, enterConfirmPasscode, confirmPasscode, updatePassCodeConfig)
                composer.updateRememberedValue(handler)
                remembered = handler
            }
            @Suppress("UNCHECKED_CAST")
            val onKeyClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // The ActionButtonContent face is built anew on every call, outside the remembered
            // check, and f_2.c wraps it under a fixed key.
            E0_2.g(
                onKeyClick,
                modifier,
                false,
                shape,
                null,
                border,
                null,
                f_2.c(-447174672, ActionButtonContent(key, fingerprintEnabled), composer),
                composer,
                806879280,
            )
            composer.endReplaceGroup()
        }
    }

}
