package feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.recording3.DialogCallbackAction
import app.ui.compose.runComposable
import app.ui.navigation.NavigationActionHandler
import contacts.PhoneContact
import records.CallRecord

/**
 * One contact of the rename screen: its name over its number. A click gives [record] the contact's
 * number and name and sends it to [handler] (DialogCallbackAction kind 3).
 */
@Composable
fun ContactRow(record: CallRecord, contact: PhoneContact, handler: NavigationActionHandler) {
    ListItem(
        headlineContent = { Text(contact.name) },
        supportingContent = { Text(contact.number) },
        modifier = Modifier.fillMaxWidth().clickable { DialogCallbackAction(contact, record, handler, 3).invoke() },
    )
}

/** R8-merged holder: the rename screen's contact row. */
object FeedbackDialog {
    /** [ContactRow] in its compiled shape (ComposeLambdaHandler#3). */
    fun Content(record: CallRecord, contact: PhoneContact, handler: NavigationActionHandler, composer: Composer, changed: Int) =
        runComposable(composer, changed) { ContactRow(record, contact, handler) }
}
