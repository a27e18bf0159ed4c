package app.passcode.ui

class ItemGetter(
    private val items: List<*>,
    private val kind: Int,
) : (Int) -> Any? {
    // Looks the item up only; no value is reported for it.
    override fun invoke(index: Int): Any? {
        // Both kinds behave the same. The list lookup throws for an index outside items.
        return when (kind) {
            0 -> {
                items[index]
                null
            }
            else -> {
                items[index]
                null
            }
        }
    }
}
