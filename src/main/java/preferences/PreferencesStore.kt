package preferences

import android.content.Context
import config.AppConfigRepository
import config.ConfigRepository
import config.PassCodeConfigRepository
import config.RecordingConfigRepository
import config.StorageConfigRepository

/** The app's preferences over a context; it serves as each config repository ProviderFactory's use cases take. */
class PreferencesStore(val context: Context) :
    AppConfigRepository,
    ConfigRepository,
    PassCodeConfigRepository,
    RecordingConfigRepository,
    StorageConfigRepository {
    companion object
}
