package app.storage

import I0.O_2
import I0.P_2
import L.V_2
import U2.g_2
import app.player.PlayerUiState
import app.player.PlayerViewModel
import app.startup.MainActionHandler
import callbacks.ResultCallback
import com.ironsource.nh
import com.ironsource.sdk.controller.v_2
import events.ToggleEvent
import k2.c_2
import logging.Logger
import records.CallRecord
import java.io.IOException
import java.util.Objects
import I0.b
import I0.O_2Statics as O_2
import androidx.compose.ui.focus.a
import U2.k
import k2.b
import app.player.copy

/**
 * Single-argument callback whose behaviour is selected by [arity].
 */
class FunctionAdapter(
    val arity: Int,
    val `function`: Any
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 and function to its own types, so a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.arity) {
            0 -> {
                val intValue = p1 as Int
                (this.`function` as MainActionHandler).invoke(SelectIntervalEvent(intValue))
                return Unit
            }

            1 -> {
                p1 as IOException
                (this.`function` as g_2).k = true
                return Unit
            }

            2 -> {
                val maps = p1 as Map<*, *>
                val callback = this.`function` as ResultCallback
                // every value must be a non-null Boolean
                for (granted in maps.values) {
                    granted as Boolean
                }
                // The callback gets true only when every permission was granted.
                callback.invoke(!maps.values.contains(false))
                return Unit
            }

            3 -> {
                val index = p1 as Int
                val pagedRecordings = this.`function` as c_2
                // With no record at that index, the index itself is returned.
                val record = pagedRecordings.b(index) as CallRecord?
                return record?.id ?: index
            }

            4 -> {
                val position = p1 as Float
                val player = this.`function` as PlayerViewModel
                try {
                    // The float is truncated toward zero: 1234.9 seeks to 1234.
                    player.mediaPlayer?.seekTo(position.toInt())
                    val state = player.uiState
                    while (true) {
                        val value = state.value
                        if (state.l(value, (value as PlayerUiState).copy(currentPosition = position.toInt()))) {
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
                (this.`function` as FunctionAdapter).invoke(position)
                Logger.debug()
                return Unit
            }

            6 -> {
                p1 as V_2
                val focusManager = this.`function` as q0.g_2
                (focusManager as androidx.compose.ui.focus.b_2).a(8, false, true)
                return Unit
            }

            7 -> {
                (this.`function` as MainActionHandler).invoke(ToggleEvent(p1 as Boolean))
                return Unit
            }

            8 -> return v_2.k(this.`function` as v_2, p1 as nh)

            else -> {
                // Every arity outside 0 to 8 lands here. Each y is the sum of b over earlier
                // items: b of 10 and 20 places them at 0 and 10.
                val placementScope = p1 as O_2
                val placeables = this.`function` as ArrayList<*>
                var y = 0
                for (item in placeables) {
                    val placeable = item as P_2
                    O_2.f(placementScope, placeable, 0, y)
                    y += placeable.b
                }
                return Unit
            }
        }
    }
}
