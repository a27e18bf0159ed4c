package app.passcode.ui

/** The key grid's contentType lambda (PasscodeGridContent): the existing [ItemGetter]. */
typealias GridItemType = ItemGetter

/** The wrong-code shake keyframes (ShakeCoroutine): the existing [ActionCallback] (kind 1). */
typealias KeyframesConfigurer = ActionCallback
