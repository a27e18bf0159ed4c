/*
 * Gives app.callrecord.entity.CallRecordEntity the shorter name CallRecord in this package.
 */
package callrecords

typealias CallRecord = app.callrecord.entity.CallRecordEntity
