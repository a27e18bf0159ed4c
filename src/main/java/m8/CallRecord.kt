/*
 * Names the app's call record model in this package.
 */
package m8

typealias CallRecord = app.model.CallRecord
