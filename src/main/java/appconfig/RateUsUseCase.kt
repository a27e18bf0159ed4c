package appconfig

import config.AppConfigRepository

/** Built by ProviderFactory over the app config repository; nothing in the app reads it yet. */
class RateUsUseCase(val repository: AppConfigRepository)
