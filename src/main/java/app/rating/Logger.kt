package app.rating

/** The app's logger, called without import by FailureHandler. */
typealias Logger = logging.Logger
