/*
 * Starts MainActivity with one stored recording and a fake contacts provider, then tests the
 * player dialog and each entry of the record's menu. Before every test the setup registers
 * Contacts under the contacts authority and writes a 1,500-byte recording file. It also registers
 * media info for the file's FileProvider URI with ShadowMediaPlayer and keeps each MediaPlayer the
 * app creates in player, so tests can read its shadow state. Player tests move the main looper's
 * clock by hand to advance playback. Menu tests check the stored record, the dialog's text or the
 * dial intent.
 */
package polis.app.callrecorder.ui.main

import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import androidx.activity.ComponentDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.model.CallRecord
import app.storage.StorageUtils
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import polis.app.callrecorder.CallRecorderApplication
import testutil.OtherAppProvider
import testutil.exists
import testutil.settle
import testutil.unlockedApp

/** A10 (the player dialog) and A11 (the record menu: info, rename, note, call), from the recordings list. */
@RunWith(RobolectricTestRunner::class)
class RecordDialogsTest {
    /** The phone book: Ann has the recording's number; Bob is the contact it is renamed to. */
    class Contacts : OtherAppProvider() {
        /**
         * Pairs of display name and number; a phone lookup matches a number only when it is
         * exactly equal.
         */
        private val people = listOf("Ann Lee" to "5551234", "Bob Stone" to "5550001")

        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            val cursor = MatrixCursor(p)
            // For a phone-lookup URI the last path segment is the number. For example, a lookup
            // ending in 5551234 matches the first pair and yields one row. Any other URI returns
            // every contact.
            if (u.pathSegments[0] == "phone_lookup") {
                people.filter { it.second == u.lastPathSegment }
                    .forEach { cursor.addRow(arrayOf(if (p!![0] == ContactsContract.PhoneLookup.DISPLAY_NAME) it.first else null)) }
            } else {
                // These rows hold name then number, so this branch expects a two-column projection
                // in that order.
                people.forEach { cursor.addRow(arrayOf(it.first, it.second)) }
            }
            return cursor
        }
    }

    private val app = ApplicationProvider.getApplicationContext<CallRecorderApplication>()
    private val repository get() = app.appComponent.recordingsRepository.get()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(unlockedApp).around(compose)

    /**
     * The file sits in the recordings directory, which the FileProvider below must map to build
     * its URI.
     */
    private val file = File(StorageUtils.getRecordingDir(app), "call.mp3")
    private var player: MediaPlayer? = null
    /**
     * A getter, so every read gives the shadow player's current state.
     */
    private val playerState get() = shadowOf(player).state

    @Before
    fun oneRecording() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // 1,500 bytes are what the info dialog later shows as 1.5 kB.
        file.writeBytes(ByteArray(1500))
        val uri = FileProvider.getUriForFile(app, "polis.app.callrecorder.fileprovider", file)
        // A duration of 65,000 ms, shown as 1:05, with no preparation delay, keyed to the same URI
        // the app opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(65_000, 0))
        // Each MediaPlayer the app creates replaces the last one here, so player is always the
        // newest.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        runBlocking {
            repository.insertCallRecord(
                CallRecord(name = "Ann", number = "5551234", direction = "In", date = 1_700_000_000_000, filePath = file.path, duration = 65_000),
            )
        }
        // Tests start only once the stored record is listed.
        compose.settle { compose.exists("Ann") }
    }

    /**
     * Requiring a dialog ancestor keeps a match from landing on the same text in the list behind
     * the dialog.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))
    private fun shownInDialog(text: String) =
        compose.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()

    private fun openMenu(item: String) {
        // The unmerged tree lets the clickable node with this description be found as its own
        // node.
        compose.onNode(hasContentDescription("Contact") and hasClickAction(), useUnmergedTree = true).performClick()
        compose.settle { compose.exists(item) }
        compose.onNodeWithText(item).performClick()
    }

    private fun idle(millis: Long) {
        // idleFor moves the main looper's clock forward and runs what falls due, so the shadow
        // player's position advances by that time. waitForIdle then lets the UI recompose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        compose.waitForIdle()
    }

    /**
     * single() throws unless exactly one record is stored.
     */
    private fun savedRecord() = runBlocking { repository.getAllRecords().single() }

    @Test
    fun playerPlaysPausesSeeksAndCloses() {
        // Tapping the node that shows "A" opens the player dialog.
        compose.onNodeWithText("A", useUnmergedTree = true).performClick()
        // The record's file is prepared and starts: the contact's name, the duration, the position.
        compose.settle { shownInDialog("1:05") && shownInDialog("Ann Lee") }
        // Playback starts as soon as preparation finishes, with no extra tap.
        assertEquals(State.STARTED, playerState)
        idle(2_500)
        // After 2,500 ms the position reads 0:02, since whole seconds are shown.
        compose.settle { shownInDialog("0:02") }

        fun button(label: String) = compose.onNode(hasContentDescription(label) and hasAnyAncestor(isDialog()))
        button("Pause").performClick()
        compose.settle { playerState == State.PAUSED }

        // The slider's SetProgress action seeks to 30,000 ms, so the label reads 0:30 and the
        // player's position is exactly 30,000.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo) and hasAnyAncestor(isDialog()))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(30_000f) }
        compose.settle { shownInDialog("0:30") }
        assertEquals(30_000, player!!.currentPosition)

        button("Play").performClick()
        compose.settle { playerState == State.STARTED }
        idle(1_500)
        // From 30,000 ms, another 1,500 ms gives 31,500 ms, shown as 0:31.
        compose.settle { shownInDialog("0:31") }

        // Back closes the dialog; its view model stops and releases the player.
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // State END means the player was released, not just stopped.
        compose.settle { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() && playerState == State.END }
    }

    @Test
    fun aFileWithoutADurationIsReleasedAndClosesCleanly() {
        val uri = FileProvider.getUriForFile(app, "polis.app.callrecorder.fileprovider", file)
        // A duration of -1 replaces the setup's media info for the same data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(-1, 0))
        compose.onNodeWithText("A", useUnmergedTree = true).performClick()
        // The player reaches END by itself, with no tap in the dialog.
        compose.settle { player != null && playerState == State.END }
        // A released player throws on any further call, as on a device.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        // With invalid calls now throwing, closing the dialog passes only if nothing touches the
        // released player again.
        compose.settle { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun infoShowsTheRecordsFile() {
        openMenu("Recording info")
        compose.settle { shownInDialog("Recording info") }
        // The 1,500-byte file is listed as 1.5 kB, next to its path and the contact found by phone
        // lookup.
        listOf("Ann Lee", "5551234", "Path", file.path, "1.5 kB").forEach { inDialog(it).assertExists(it) }
        inDialog("Close").performClick()
        compose.settle { !compose.exists("Recording info") }
    }

    @Test
    fun renameSavesThePickedContact() {
        openMenu("Rename")
        compose.settle { compose.exists("Bob Stone") && compose.exists("Ann Lee") }
        // Typing in the dialog's Contact field narrows the list to matching names.
        compose.onNode(hasText("Contact") and hasAnyAncestor(isDialog())).performTextInput("bob")
        compose.settle { !compose.exists("Ann Lee") }
        compose.onNodeWithText("Bob Stone").performClick()

        compose.settle { savedRecord().name == "Bob Stone" }
        // Picking a contact stores its number along with its name.
        assertEquals("5550001", savedRecord().number)
        // The dialog closes once the rename is saved.
        compose.settle { !compose.exists("5550001") }
    }

    @Test
    fun noteIsSaved() {
        openMenu("Note")
        compose.settle { compose.exists("Save") }
        compose.onNode(hasText("Note") and hasAnyAncestor(isDialog()) and SemanticsMatcher.keyIsDefined(SemanticsProperties.EditableText))
            .performTextInput("call back Monday")
        compose.onNodeWithText("Save").performClick()

        compose.settle { savedRecord().note == "call back Monday" }
        // The list's card shows the note.
        compose.settle { !compose.exists("Save") && compose.exists("call back Monday") }
    }

    @Test
    fun callDialsTheNumber() {
        openMenu("Call")
        // The dial intent is started through the app context, so it appears in the application's
        // shadow.
        compose.settle { shadowOf(app).peekNextStartedActivity() != null }
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The tel: URI carries the record's stored number.
        assertEquals(Uri.parse("tel:5551234"), dial.data)
    }
}
