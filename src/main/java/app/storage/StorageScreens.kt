package app.storage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contacts.PhoneContact
import app.dialogs.ContactFilter
import app.navigation.NavActionDispatcher
import app.navigation.NavigateBackAction
import app.passcode.NewPasscodeContent
import app.passcode.PassCodeUiState
import app.passcode.PasscodeClosed
import app.passcode.SavePasscode
import app.passcode.ShowErrorDialog
import app.passcode.entry.PassCodeEntryContent
import app.records.CallRecord
import app.recording3.DialogCallbackAction
import app.screens.ScreenMenuAction
import app.ui.compose.BackTopBar
import app.ui.compose.runComposable
import app.ui.navigation.NavigationActionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import polis.app.callrecorder.R

// The screens R8 merged into StorageUtils. They are extensions here so that StorageUtils itself
// (already in the build) keeps compiling without the UI files.

/**
 * The settings screen: a back arrow ([onBack]) and one row per settings screen; a click sends
 * that screen's [ScreenMenuAction] to [handler].
 */
@Composable
fun SettingsListScreen(onBack: () -> Unit, handler: NavigationActionHandler) {
    val rows = listOf(
        stringResource(R.string.recording_settings) to ScreenMenuAction.OpenRecordingSettings,
        stringResource(R.string.storage) to ScreenMenuAction.OpenStorageSettings,
        stringResource(R.string.passcode) to ScreenMenuAction.OpenPasscodeSettings,
        stringResource(R.string.theme) to ScreenMenuAction.OpenThemeSettings,
        stringResource(R.string.about) to ScreenMenuAction.OpenAbout,
    )
    Scaffold(topBar = { BackTopBar(stringResource(R.string.settings), onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            for ((title, action) in rows) {
                ListItem(
                    headlineContent = { Text(title) },
                    modifier = Modifier.fillMaxWidth().clickable { handler.invoke(action) },
                )
                HorizontalDivider()
            }
        }
    }
}

/**
 * The pass-code settings screen: with no pass code, the pad to set one; with one, the fingerprint
 * switch and the pad to change it. Its events (SavePasscode, ShowErrorDialog, SetBiometricAuth)
 * and the back arrow's PasscodeClosed go to [dispatcher].
 */
@Composable
fun PasscodeSettingsScreen(state: PassCodeUiState, dispatcher: NavActionDispatcher) {
    Scaffold(topBar = { BackTopBar(stringResource(R.string.passcode), { dispatcher(PasscodeClosed) }) }) { padding ->
        if (state.code.isEmpty()) {
            NewPasscodeContent(
                Modifier.padding(padding),
                onSave = { code -> dispatcher(SavePasscode(code)) },
                onMismatch = { text -> dispatcher(ShowErrorDialog(text)) },
            )
        } else {
            PassCodeEntryContent(Modifier.padding(padding), state) { event -> dispatcher(event) }
        }
    }
}

/** The phone's contacts with a number, by name; empty without the contacts permission. */
suspend fun loadPhoneContacts(context: Context): List<PhoneContact> = withContext(Dispatchers.IO) {
    if (context.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
        return@withContext emptyList()
    }
    val contacts = ArrayList<PhoneContact>()
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
    )
    context.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC",
    )?.use { cursor ->
        while (cursor.moveToNext()) {
            val name = cursor.getString(0) ?: continue
            val number = cursor.getString(1) ?: continue
            contacts.add(PhoneContact(number = number, name = name))
        }
    }
    contacts
}

/**
 * The rename screen: pick the contact [record] belongs to. A search field filters the phone's
 * contacts; a contact's row sends the record with that contact's number and name to [handler]
 * (onSave: store it and go back). The back arrow runs [onBack].
 */
@Composable
fun RenameScreen(record: CallRecord, onBack: () -> Unit, handler: NavigationActionHandler) {
    val context = LocalContext.current
    val allContacts: MutableState<List<Any>> = remember { mutableStateOf(emptyList()) }
    val shown: MutableState<List<Any>> = remember { mutableStateOf(emptyList()) }
    val query: MutableState<String> = remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        allContacts.value = loadPhoneContacts(context)
        ContactFilter.filterContacts(allContacts.value, shown, query.value)
    }
    Scaffold(topBar = { BackTopBar(stringResource(R.string.rename), onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { text ->
                    query.value = text
                    ContactFilter.filterContacts(allContacts.value, shown, text)
                },
                label = { Text(stringResource(R.string.contact)) },
                singleLine = true,
                trailingIcon = {
                    IconButton(onClick = { DialogCallbackAction(query, allContacts.value, shown, 4).invoke() }) {
                        Icon(Icons.Filled.Clear, contentDescription = null)
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
            LazyColumn(Modifier.fillMaxSize()) {
                items(shown.value) { contact ->
                    feedback.ContactRow(record, contact as PhoneContact, handler)
                }
            }
        }
    }
}

/** [SettingsListScreen] in its compiled shape (ParamActionLambda#2). */
fun StorageUtils.SettingsListContent(back: NavigateBackAction, handler: NavigationActionHandler, composer: Composer, changed: Int) =
    runComposable(composer, changed) { SettingsListScreen({ back() }, handler) }

/** [PasscodeSettingsScreen] in its compiled shape (ParamActionLambda#5). */
fun StorageUtils.PasscodeContent(state: PassCodeUiState, dispatcher: NavActionDispatcher, composer: Composer, changed: Int) =
    runComposable(composer, changed) { PasscodeSettingsScreen(state, dispatcher) }

/** [RenameScreen] in its compiled shape (ComposableContentLambda#3). */
fun StorageUtils.RenameContent(
    record: CallRecord,
    back: NavigateBackAction,
    handler: NavigationActionHandler,
    composer: Composer,
    changed: Int,
) = runComposable(composer, changed) { RenameScreen(record, { back() }, handler) }
