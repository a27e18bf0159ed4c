package D8

/** The feedback text setter: the existing app.input.InputSetterAction. */
typealias i_2 = app.input.InputSetterAction
