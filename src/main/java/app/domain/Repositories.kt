package app.domain

/*
 * The parts of the settings store the use cases hand out; RecorderSettings implements each one and
 * callers reach its members through it.
 */
interface AppThemeRepository

interface RecordingSettingsRepository

interface SecurityRepository

interface RecordingStateRepository

interface StorageRepository
