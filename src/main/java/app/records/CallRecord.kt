/*
 * Lets code in app.records name the app.model record type directly.
 */
package app.records

typealias CallRecord = app.model.CallRecord
