package app.faq

/** Events of the help screen (handled by app.ui.navigation.onFaqAction). */
sealed interface FaqAction

/** Ask to ignore battery optimisation, then open the FAQ entry about it. */
data class OpenBatteryFaq(val title: String) : FaqAction

/** Open a FAQ page in the web viewer. */
data class OpenUrlFaq(val title: String, val url: String) : FaqAction
