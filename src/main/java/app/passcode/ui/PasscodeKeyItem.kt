package app.passcode.ui

/** One key of the pass-code grid (PasscodeGridContent): the existing [ActionItemRow]. */
typealias PasscodeKeyItem = ActionItemRow
