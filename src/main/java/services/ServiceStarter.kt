package services

import androidx.core.content.ContextCompat

/** androidx's ContextCompat, for its startForegroundService. */
typealias ServiceStarter = ContextCompat
