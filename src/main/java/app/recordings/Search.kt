package app.recordings

import app.recording3.RecordingActionHandler
import app.recording3.RecordingsViewModel
import app.recording3.SearchAction
import kotlinx.coroutines.flow.update

/** The search event is the recordings screen's SearchAction. */
typealias Search = SearchAction

/** Who takes the search field's events. */
fun interface SearchHandler {
    operator fun invoke(search: Search)
}

/**
 * The search handler behind [target]: a [SearchHandler] itself, the screen's
 * [RecordingActionHandler], or the [RecordingsViewModel] whose state holds the query.
 */
fun searchHandlerOf(target: Any?): SearchHandler = when (target) {
    is SearchHandler -> target
    is RecordingActionHandler -> SearchHandler { target(it) }
    is RecordingsViewModel -> SearchHandler { search ->
        target.stateSource.update { it.copy(enableSearch = search.enabled, searchQuery = search.query) }
    }
    else -> throw IllegalArgumentException("No search handler: $target")
}
