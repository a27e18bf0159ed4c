/*
 * Record action holding one call record, compared by that record.
 */
package app.recording3

import app.callrecord.list.CallRecord

data class Info(val callRecord: CallRecord) : app.recording3.RecordAction()
