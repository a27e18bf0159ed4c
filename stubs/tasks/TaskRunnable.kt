// Stand-in for Google Analytics measurement's merged task runnable (play-services-measurement is not
// served): only the members app code calls. kind picks the work: 10 fetches the sGTM trigger URIs
// through the MeasurementApp in target, 9 uploads the sGTM batches through the MeasurementApp of the
// GenericReceiver in target.
package tasks

import app.receivers.GenericReceiver
import measurement.MeasurementApp

class TaskRunnable(val kind: Int) : Runnable {
    @JvmField
    var target: Any? = null

    override fun run() {
        when (kind) {
            10 -> (target as MeasurementApp).sgtm.fetchTriggerUris()
            9 -> ((target as GenericReceiver).target as MeasurementApp).sgtm.uploadBatches()
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
