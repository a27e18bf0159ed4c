package F2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import polis.app.callrecorder.R

// The app's own members R8 put in package F2 (beside the WorkManager ones in WorkManagerR8.kt).

/** The rating dialog's written feedback: [text] in a multi-line field labelled "write your feedback". */
@Composable
fun FeedbackTextField(text: String, onTextChange: (String) -> Unit) {
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        label = { Text(stringResource(R.string.write_feedback)) },
        minLines = 3,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}

/** R8-merged holder: the feedback field and the incoming-call icon. */
object w_2 {
    /** [FeedbackTextField] in its compiled shape (MainContentLambda#2, steps 1 to 3). */
    fun d(text: String, onTextChange: (String) -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { FeedbackTextField(text, onTextChange) }
        @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /** The icon of an incoming call (material-icons-core has no CallReceived: the handset). */
    fun F(): ImageVector = Icons.Filled.Phone
}
