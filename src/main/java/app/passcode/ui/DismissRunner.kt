/*
 * Wraps onDismiss as a no-argument function; invoke calls it for every kind.
 */
package app.passcode.ui

class DismissRunner(
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        onDismiss()
    }

}
