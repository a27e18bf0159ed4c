package ads

import adsdata.AdsRepository

/** Built by ProviderFactory over the ads repository; nothing in the app reads it yet. */
class AdsUseCase(val repository: AdsRepository)
