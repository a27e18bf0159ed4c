/*
 * Lets app.calls code name app.model.CallRecord without importing it.
 */
package app.calls

typealias CallRecord = app.model.CallRecord
