package app.recording3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.model.CallRecord
import app.storage.FunctionAdapter
import app.ui.compose.ComposeHelpersKt
import app.ui2.ScreenContent

/**
 * The recordings screen's list: one [RecordItem] per paged record (placeholders show nothing),
 * keyed by record id. The records pending deletion and those not matching the search are already
 * filtered out of [records].
 */
@Composable
fun RecordingsList(
    padding: PaddingValues,
    records: LazyPagingItems<*>,
    uiState: RecordingsUiState,
    @Suppress("UNUSED_PARAMETER") selectionMode: Boolean,
    handler: RecordingActionHandler,
) {
    val context = LocalContext.current
    val recordKey = remember(records) { FunctionAdapter(3, records) }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
        items(count = records.itemCount, key = { index -> recordKey(index)!! }) { index ->
            val record = records[index] as CallRecord?
            if (record != null) {
                val name = remember(record.number, record.name) {
                    record.name.takeUnless { it == "unknown" }.orEmpty().ifBlank { ComposeHelpersKt.getContactDisplayName(context, record.number) }
                }
                RecordItem(record, name, uiState.actionMode, handler)
            }
        }
    }
}

/**
 * One record's card. A tap plays the record, or toggles it in the selection while records are
 * selected; a long press toggles it (with a haptic tick). A selected record shows a check mark
 * instead of its avatar.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecordItem(record: CallRecord, contactName: String, actionMode: List<CallRecord>, handler: RecordingActionHandler) {
    val selected = record in actionMode
    val haptic = LocalHapticFeedback.current
    val showMenu: MutableState<Any?> = remember(record.id) { mutableStateOf(false) }
    val onLongClick = remember(handler, record, haptic) { HapticRecordAction(handler, record, haptic, 1) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .combinedClickable(
                onClick = {
                    if (actionMode.isNotEmpty()) handler(SelectRecordAction(record)) else handler(Play(record))
                },
                onLongClick = onLongClick,
            ),
        colors = if (selected) {
            CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
        } else {
            CardDefaults.cardColors()
        },
    ) {
        val card = ScreenContent(record, selected, handler, handler.navController, contactName, showMenu)
        card(this)
    }
}
