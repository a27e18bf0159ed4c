// Stand-in for Google Analytics measurement's feature flags (play-services-measurement is not served):
// only the members app code calls. The stand-in holds app-wide values only.
package measurement

class MeasurementFlags(private val enabled: Set<Flag>) {
    class Flag(val name: String)

    /** Whether flag is on; appId null asks for the app-wide value. */
    fun isEnabled(appId: String?, flag: Flag): Boolean = flag in enabled

    companion object {
        @JvmField val SGTM_TRIGGERS = Flag("SGTM_TRIGGERS")
        @JvmField val SGTM_BATCHES = Flag("SGTM_BATCHES")
    }
}
