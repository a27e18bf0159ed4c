package I0

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Placeable

/** ContentScale.Companion: b = Fit (a = Crop, declaration order). */
object i_2 {
    val a: ContentScale = ContentScale.Crop
    val b: ContentScale = ContentScale.Fit
}

/** Placeable.PlacementScope's statics: `f(scope, placeable, x, y)` = placeRelative(placeable, x, y) (zIndex 0). */
object PlacementScopeStatics {
    fun f(scope: Placeable.PlacementScope, placeable: Placeable, x: Int, y: Int) =
        with(scope) { placeable.placeRelative(x, y) }
}

/** Reached as `O_2.f(...)` through `import I0.O_2Statics as O_2` (PlacementScope has no companion). */
val O_2Statics = PlacementScopeStatics
