package settings

import config.ConfigRepository

/** Built by ProviderFactory over the config repository; no caller reads its members. */
class GetAppConfigUseCase(val repository: ConfigRepository)
