package m8

/** The CallRecord class under its R8 name. */
typealias a_2 = app.model.CallRecord
