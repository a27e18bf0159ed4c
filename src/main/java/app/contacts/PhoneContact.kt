package app.contacts

/** A contact of the phone book: its display name and one phone number. */
data class PhoneContact(val name: String, val number: String)
