package l0

import androidx.compose.runtime.Composer
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Modifier's companion: `m_2.a` is the empty Modifier. */
object m_2 {
    val a: Modifier = Modifier
}

/** R8 merge of AbsoluteAlignment (fields c, d) and ComposedModifierKt (`c(composer, mod)`). */
object a_2 {
    val c: Alignment.Horizontal = AbsoluteAlignment.Left
    val d: Alignment.Horizontal = AbsoluteAlignment.Right

    /** Composer.materialize(modifier) (JVM name materializeModifier). */
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/** Alignment.Companion, fields in declaration order. */
object b_2 {
    val a: Alignment = Alignment.TopStart
    val b: Alignment = Alignment.TopCenter
    val c: Alignment = Alignment.TopEnd
    val d: Alignment = Alignment.CenterStart
    val e: Alignment = Alignment.Center
    val f: Alignment = Alignment.CenterEnd
    val g: Alignment = Alignment.BottomStart
    val h: Alignment = Alignment.BottomCenter
    val i: Alignment = Alignment.BottomEnd
    val j: Alignment.Vertical = Alignment.Top
    val k: Alignment.Vertical = Alignment.CenterVertically
    val l: Alignment.Vertical = Alignment.Bottom
    val m: Alignment.Horizontal = Alignment.Start
    val n: Alignment.Horizontal = Alignment.CenterHorizontally
    val o: Alignment.Horizontal = Alignment.End
}
