package G8

/** The rating setter of the rating steps: the existing app.rating.RatingValueSetter. */
typealias g_2 = app.rating.RatingValueSetter
