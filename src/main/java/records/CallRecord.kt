/*
 * Makes the app's record model reachable under the records package.
 */
package records

typealias CallRecord = app.model.CallRecord
