/*
 * Turns each RecordAction into a change to the shared screen state, a launched coroutine, an
 * outgoing intent or a navigation. State changes go through viewModel.stateSource in a
 * compareAndSet retry loop that rebuilds the copy from the latest value, so fields set by a
 * concurrent writer are kept. Actions are tested in turn and every matched branch returns, so each
 * call runs one branch. Any unmatched action throws.
 */
package app.recording3

import androidx.compose.runtime.MutableState
import app.billing.RecordingUiState
import app.navigation.RenameScreen
import app.navigation.ContactScreen
import app.navigation.PlayerScreen
import app.navigation.NoteScreen
import app.navigation.RecordingsScreen
import app.records.CallRecord
import polis.app.callrecorder.R
import polis.app.callrecorder.ui.main.MainActivity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import kotlinx.coroutines.launch

import java.io.File

/**
 * useExternalPlayerState must hold a Boolean, because the Play branch casts its value.
 */
class RecordingActionHandler(
    val viewModel: RecordingsViewModel,
    val activity: MainActivity?,
    val navController: NavController,
    val uiState: RecordingUiState,
    val useExternalPlayerState: MutableState<*>,
    val screenState: MutableState<*>,
) : Function1<RecordAction, Unit> {

    override fun invoke(action: RecordAction) {
        val stateSource = viewModel.stateSource
        if (action == RecordActionObjects.deleteSelected) {
            // Only records that are not protected go to the pending-deletion list.
            val selected = stateSource.value.actionMode
            val deletable = ArrayList<CallRecord>()
            for (record in selected) {
                if (!record.isProtected) {
                    deletable.add(record)
                }
            }
            // compareAndSet fails if another writer replaced the state after it was read, so the
            // copy is rebuilt from the fresh value. This loop clears the selection and adds to the
            // deleted list in one step, so records still pending stay pending.
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(actionMode = emptyList(), deleted = current.deleted + deletable)))
            return
        }
        // Launching on viewModelScope returns at once. The marking runs later and stops if that
        // scope is cancelled when the view model is cleared.
        if (action == RecordActionObjects.markRecords) {
            viewModel.viewModelScope.launch(block = MarkRecordsCoroutine(viewModel))
            return
        }
        if (action == RecordActionObjects.processRecords) {
            viewModel.viewModelScope.launch(block = ProcessRecordsCoroutine(viewModel))
            return
        }

        // The activity is the only Context used for intents, toasts and FileProvider calls. When
        // it is null, those steps are skipped.
        val context: Context? = activity
        if (action is Play) {
            // With the external player on, this branch returns even when context is null. The
            // app's own PlayerScreen opens only when the flag is off.
            if (useExternalPlayerState.value as Boolean) {
                if (context != null) {
                    val file = File(action.record.filePath)
                    val mimeTypeMap = MimeTypeMap.getSingleton()
                    val name = file.name
                    // Takes the text after the last dot, so call.m4a gives m4a. A name with no dot
                    // gives index -1 + 1 = 0, and the whole name is used. An unknown extension
                    // yields a null MIME type.
                    val extension = name.substring(file.name.lastIndexOf(".") + 1)
                    val mimeType = mimeTypeMap.getMimeTypeFromExtension(extension)
                    try {
                        val intent = Intent()
                        intent.setAction("android.intent.action.VIEW")
                        // From API 23 a FileProvider content URI is sent, which the receiving app
                        // may read. setFlags replaces any earlier flags.
                        if (Build.VERSION.SDK_INT >= 23) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the paths configured for this authority. That case is caught
                            // below and no intent is sent.
                            intent.setDataAndType(
                                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file),
                                mimeType
                            )
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), mimeType)
                        }
                        // ActivityNotFoundException means no installed app accepts VIEW for this
                        // data and type, so the user gets a long toast instead.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.no_player_app_found, Toast.LENGTH_LONG).show()
                    } catch (e: IllegalArgumentException) {
                        e.toString()
                        P4.d_2.s(*arrayOf<Any>())
                    }
                }
                return
            }
            // With the flag off, the record id goes into the PlayerScreen route.
            navController.navigate(PlayerScreen(action.record.id))
            return
        }
        if (action is SearchAction) {
            val query = action.query
            // The search flag and the query are written in one copy, so a reader never sees one
            // changed without the other.
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(enableSearch = action.enabled, searchQuery = query)))
            return
        }
        if (action is SetSelection) {
            val records = action.records
            // The given list replaces the selection as a whole and is not merged with it.
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(actionMode = records)))
            return
        }
        if (action is SelectRecordAction) {
            val record = action.callRecord
            val state = viewModel.state
            // Toggles the record in the current selection.
            val isSelected = state.value.actionMode.any { it == record }
            record.toString()
            P4.d_2.s(*arrayOf<Any>())
            // The toggled list is built once from viewModel.state, before the retry loop. A retry
            // refreshes only the other fields and writes this same list.
            val selected = state.value.actionMode.toMutableList()
            // Example: with selection [A, B], selecting B gives [A] and selecting C gives [A, B,
            // C]. remove drops the first equal entry.
            if (isSelected) {
                selected.remove(record)
            } else {
                selected.add(record)
            }
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(actionMode = selected)))
            return
        }
        if (action is ShareAction) {
            // Sharing runs only while uiState is Idle. In any other state the action navigates to
            // ContactScreen, whether or not a context exists.
            if (uiState is RecordingUiState.Idle) {
                if (context != null) {
                    // The shared records come from screenState. The cast throws if that state
                    // holds another type.
                    val records = (screenState.value as RecordingsUiState).actionMode
                    val builder = J5.u_2()
                    builder.b = context
                    val intent = Intent().setAction("android.intent.action.SEND")
                    builder.c = intent
                    // The calling package goes under both the androidx and the older
                    // support-library extra keys, the same as the calling activity below.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                    // Walks the context wrappers up to the calling activity, if any.
                    var baseContext: Context = context
                    var callingActivity: Activity? = null
                    while (baseContext is ContextWrapper) {
                        if (baseContext is Activity) {
                            callingActivity = baseContext
                            break
                        }
                        baseContext = baseContext.baseContext
                    }
                    // When the wrapper chain holds no Activity, the calling-activity extras are
                    // left out.
                    if (callingActivity != null) {
                        val componentName = callingActivity.componentName
                        (builder.c as Intent).putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                        (builder.c as Intent).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    }
                    (builder.c as Intent).setType("audio/file")
                    builder.a = context.getString(R.string.share)

                    // Each selected file becomes a content URI under a fixed authority, and read
                    // access is granted to this app's own package. A record whose URI fails is
                    // skipped, and the rest are still added.
                    for (record in records) {
                        try {
                            val uri = FileProvider.getUriForFile(context, "polis.app.callrecorder.fileprovider", File(record.filePath))
                            context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The list is created only on the first URI, so builder.d stays null
                            // when the selection is empty or every record failed.
                            if (builder.d == null) {
                                builder.d = ArrayList<Uri>()
                            }
                            (builder.d as ArrayList<Uri>).add(uri)
                        } catch (e: Exception) {
                            e.toString()
                            P4.d_2.s(*arrayOf<Any>())
                        }
                    }
                    // Any exception from builder.o() is caught and shown as a short toast with the
                    // too-many-items string.
                    try {
                        builder.o()
                    } catch (e: Exception) {
                        e.message
                        P4.d_2.s(*arrayOf<Any>())
                        Toast.makeText(
                            context, context.getString(R.string.to_many_items_selected),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                navController.navigate(ContactScreen)
            }
            return
        }
        if (action == RecordActionObjects.clearSelection) {
            // Empties the selection only. The deleted list and the search fields keep their
            // values.
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(actionMode = emptyList())))
            return
        }
        if (action == RecordActionObjects.clearDeleted) {
            do {
                val current = stateSource.value
            } while (!stateSource.compareAndSet(current, current.copy(deleted = emptyList())))
            return
        }
        // Info, Note and Rename each navigate to a screen keyed by the record id. Info opens
        // RecordingsScreen.
        if (action is Info) {
            navController.navigate(RecordingsScreen(action.callRecord.id))
            return
        }
        if (action is Note) {
            navController.navigate(NoteScreen(action.callRecord.id))
            return
        }
        // Rename is the last accepted type, so any other action that reaches here throws.
        if (action !is Rename) {
            throw NoWhenBranchMatchedException()
        } else {
            navController.navigate(RenameScreen(action.callRecord.id))
            return
        }
    }
}
