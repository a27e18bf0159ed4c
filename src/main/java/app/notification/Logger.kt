package app.notification

/** The app's logger, used without import as `logger` by this package's files. */
internal val logger: logging.Logger get() = logging.Logger
