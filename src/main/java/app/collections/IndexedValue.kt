/*
 * Holds a value together with its integer position.
 */
package app.collections

public data class IndexedValue<out T>(
    public val index: Int,
    public val value: T
)
