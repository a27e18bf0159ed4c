/*
 * Makes the app's contact type usable under this package's name.
 */
package contacts

typealias PhoneContact = app.contacts.PhoneContact
