package components

/**
 * Hilt's GeneratedComponentManager as the services implement it: their component() is Hilt's
 * generatedComponent().
 */
interface GeneratedComponentManager : dagger.hilt.internal.GeneratedComponentManager<Any> {
    fun component(): Any

    override fun generatedComponent(): Any = component()
}
