package compose.ui.menu

import kotlin.math.abs

/**
 * Generated equals compares anchors, and the custom hash is anchors' hash times 31, so equal
 * instances still hash alike.
 */
data class MapDraggableAnchors<T>(val anchors: Map<T, Float>) {
    /**
     * Returns the key whose anchor lies nearest to [position], or null when there are no anchors.
     */
    fun closestAnchor(position: Float): T? = anchors.minByOrNull { (_, value) -> abs(position - value) }?.key

    /**
     * Returns the key of the nearest anchor at or past [position] in the given direction;
     * anchors on the other side count as infinitely far away.
     */
    fun closestAnchorInDirection(position: Float, forward: Boolean): T? = anchors
            .minByOrNull { (_, anchorValue) ->
                val signedDistance = if (forward) {
                    anchorValue - position
                } else {
                    position - anchorValue
                }
                // Example: position 10 moving forward with anchors at 5 and 20 picks 20. If every
                // anchor lies behind, all distances are infinite and the first entry is returned
                // rather than null.
                if (signedDistance < 0) Float.POSITIVE_INFINITY else signedDistance
            }?.key

    /**
     * An unknown key yields NaN, not null or an exception.
     */
    fun positionOf(input: T): Float = anchors[input] ?: Float.NaN

    override fun hashCode(): Int = anchors.hashCode() * 31

    override fun toString() = "MapDraggableAnchors($anchors)"
}
