/*
 * Provides a single Function1 class whose integer kind chooses among UI callbacks: it can send an
 * interval or toggle event to a MainActionHandler, report permission results, give a paging key,
 * seek the player, or stack Placeables in a layout. Callers pick the kind when they construct it,
 * and target must have the type that kind casts it to.
 */
package app.storage

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.Placeable
import androidx.paging.compose.LazyPagingItems
import app.player.PlayerViewModel
import app.startup.MainActionHandler
import callbacks.ResultCallback
import com.ironsource.nh
import com.ironsource.sdk.controller.v_2
import events.ToggleEvent
import logging.Logger
import records.CallRecord
import java.io.Closeable
import java.io.IOException
import java.util.Objects
import I0.O_2Statics as O_2
import androidx.compose.ui.focus.a
import U2.k
import app.player.copy

/**
 * Single-argument callback whose behaviour is selected by [kind].
 */
class FunctionAdapter(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 and target to its own types, so a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // Kind 0 wraps the chosen number of days in SelectIntervalEvent for the handler.
                val days = p1 as Int
                (this.target as MainActionHandler).invoke(SelectIntervalEvent(days))
                return Unit
            }

            1 -> {
                // Only the cast uses the exception; the assignment below runs the same for any
                // IOException.
                p1 as IOException
                (this.target as Closeable).k = true
                return Unit
            }

            2 -> {
                // An empty map gives true, since it contains no false; {a=true, b=false} gives
                // false.
                val results = p1 as Map<*, *>
                val callback = this.target as ResultCallback
                // every value must be a non-null Boolean
                for (granted in results.values) {
                    granted as Boolean
                }
                // The callback gets true only when every permission was granted.
                callback.invoke(!results.values.contains(false))
                return Unit
            }

            3 -> {
                val index = p1 as Int
                val pagedRecordings = this.target as LazyPagingItems<*>
                // peek reads a loaded item without triggering a page load; when the slot is null,
                // the index itself becomes the key.
                val record = pagedRecordings.peek(index) as CallRecord?
                return record?.id ?: index
            }

            4 -> {
                val position = p1 as Float
                val player = this.target as PlayerViewModel
                try {
                    // The Float position is truncated to whole milliseconds, so 1234.9 seeks to
                    // 1234.
                    player.mediaPlayer?.seekTo(position.toInt())
                    val state = player.uiState
                    // Compare-and-set retry loop: if another update changes uiState between the
                    // read and the set, it rereads and tries again, so that update is not lost.
                    while (true) {
                        val value = state.value
                        if (state.compareAndSet(value, value.copy(currentPosition = position.toInt()))) {
                            break
                        }
                    }
                    Objects.toString(player.mediaPlayer)
                    Logger.debug()
                } catch (e: IllegalStateException) {
                    e.message
                    Logger.debug()
                }
                return Unit
            }

            5 -> {
                val position = p1 as Float
                (this.target as FunctionAdapter).invoke(position)
                Logger.debug()
                return Unit
            }

            6 -> {
                // The action scope is only cast; the focus call does not use it.
                p1 as KeyboardActionScope
                val focusManager = this.target as FocusManager
                focusManager.a(8, false, true)
                return Unit
            }

            7 -> {
                (this.target as MainActionHandler).invoke(ToggleEvent(p1 as Boolean))
                return Unit
            }

            8 -> return v_2.k(this.target as v_2, p1 as nh)

            else -> {
                // Every kind outside 0 to 8 lands here. Each y is the sum of the heights of earlier
                // items: heights of 10 and 20 place them at 0 and 10.
                val placementScope = p1 as Placeable.PlacementScope
                val placeables = this.target as ArrayList<*>
                var y = 0
                for (item in placeables) {
                    val placeable = item as Placeable
                    O_2.f(placementScope, placeable, 0, y)
                    // Heights 10, 20 and 5 place the items at y = 0, 10 and 30.
                    y += placeable.height
                }
                return Unit
            }
        }
    }
}
