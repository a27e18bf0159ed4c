/*
 * Composes one of six fixed pieces of UI from string and drawable resources, picked by an integer
 * kind set at construction; the companion names one instance for each kind from 0 to 5.
 */
package app.recording3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import polis.app.callrecorder.R

class HelperScreenContent(private val kind: Int) {

    @Composable
    operator fun invoke() {
        // Kinds 1 to 4 each show one plain string; kind 5 and any other number, negative ones
        // included, fall to the record-info text.
        when (kind) {
            0 -> Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no content description the icon is treated as decorative next to the name
                // text; padding comes after size, so the 10dp sits inside the 100dp box and the
                // image draws in the top 90dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_helper),
                    contentDescription = null,
                    modifier = Modifier
                        .size(100.dp)
                        .padding(bottom = 10.dp)
                )

                Text(
                    stringResource(id = R.string.app_name_helper),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 20.sp
                )
            }

            1 -> Text(stringResource(id = R.string.helper_app_is_outdated))

            2 -> Text(stringResource(id = R.string.rename))

            3 -> Text(stringResource(id = R.string.call))

            4 -> Text(stringResource(R.string.note))

            else -> Text(stringResource(R.string.rec_info))
        }
    }

    companion object {
        val header = HelperScreenContent(0)
        val outdated = HelperScreenContent(1)
        val rename = HelperScreenContent(2)
        val call = HelperScreenContent(3)
        val note = HelperScreenContent(4)
        val recInfo = HelperScreenContent(5)
    }
}
