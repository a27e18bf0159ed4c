package app.dialogs

import androidx.compose.runtime.MutableState
import app.contacts.PhoneContact

/** Helpers of the contact picker (choose the contact a recording belongs to). */
object ContactFilter {
    /**
     * Puts into [shown] the contacts of [contacts] whose name or number contains [query]
     * (ignoring case); a blank query shows them all.
     */
    fun filterContacts(contacts: List<Any>, shown: MutableState<List<Any>>, query: String) {
        shown.value = if (query.isBlank()) {
            contacts
        } else {
            contacts.filter { contact ->
                contact is PhoneContact &&
                    (contact.name.contains(query, ignoreCase = true) || contact.number.contains(query, ignoreCase = true))
            }
        }
    }
}
