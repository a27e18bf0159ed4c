package config

/**
 * A repository ProviderFactory's use cases are built over; PreferencesStore implements it (ProviderFactory
 * builds a fresh PreferencesStore for each of the five config repositories).
 */
interface StorageConfigRepository
