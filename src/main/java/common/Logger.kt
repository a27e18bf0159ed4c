package common

/** The app's logger under the billing code's name. */
typealias Logger = logging.Logger
