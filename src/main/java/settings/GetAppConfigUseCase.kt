package settings

import config.ConfigRepository

/** Built by ProviderFactory over the config repository; nothing in the app reads it yet. */
class GetAppConfigUseCase(val repository: ConfigRepository)
