package intents

import android.content.Intent

/** A library receiver's owner that takes each broadcast intent (GenericReceiver kind 1). */
fun interface IntentHandler {
    fun handleIntent(intent: Intent)
}
