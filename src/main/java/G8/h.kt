package G8

/** The review request's failure listener: the existing app.rating.FailureHandler. */
typealias h = app.rating.FailureHandler
