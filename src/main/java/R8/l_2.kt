package R8

/** The rating dialog's "done" callback (MainContentLambda#1/#2). */
typealias l_2 = () -> Unit
