@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package K0

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

/** A ComposeUiNode setter `ComposeUiNode.(V) -> Unit`, typed loosely because ComposeUiNode is internal. */
typealias h = (Any?, Any?) -> Unit

/** A node factory (LayoutNode.Constructor). */
typealias n_2 = () -> Any

/** ComposeUiNode.Companion: b Constructor, c SetModifier, d SetResolvedCompositionLocals, e SetMeasurePolicy, f SetCompositeKeyHash. */
@OptIn(ExperimentalComposeUiApi::class)
object i_2 {
    val b: n_2 = ComposeUiNode.Constructor
    val c: h = ComposeUiNode.SetModifier as h
    val d: h = ComposeUiNode.SetResolvedCompositionLocals as h
    val e: h = ComposeUiNode.SetMeasurePolicy as h
    val f: h = ComposeUiNode.SetCompositeKeyHash as h
}
