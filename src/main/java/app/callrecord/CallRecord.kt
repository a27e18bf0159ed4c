/*
 * Lets app.callrecord code use app.model.CallRecord by its short name.
 */
package app.callrecord

typealias CallRecord = app.model.CallRecord
