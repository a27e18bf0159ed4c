// Stand-in for Google Analytics measurement's merged task runnable (play-services-measurement is not
// served): only the members app code calls. kind picks the work through the MeasurementApp in
// target: 10 fetches the sGTM trigger URIs, 9 uploads the sGTM batches.
package tasks

import measurement.MeasurementApp

class TaskRunnable(val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null

    override fun run() {
        when (kind) {
            10 -> (target as MeasurementApp).sgtm.fetchTriggerUris()
            9 -> (target as MeasurementApp).sgtm.uploadBatches()
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
