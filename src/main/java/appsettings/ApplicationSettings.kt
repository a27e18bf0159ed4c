package appsettings

import android.app.Application
import preferences.PreferencesStore

/** The application with its preferences store, as ProviderFactory builds it. */
class ApplicationSettings(val application: Application, val preferencesStore: PreferencesStore)
