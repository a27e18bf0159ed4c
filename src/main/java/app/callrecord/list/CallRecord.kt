/*
 * Lets app.callrecord.list code use app.model.CallRecord by its short name.
 */
package app.callrecord.list

typealias CallRecord = app.model.CallRecord
