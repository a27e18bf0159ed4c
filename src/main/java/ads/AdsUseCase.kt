package ads

import adsdata.AdsRepository

/** Built by ProviderFactory over the ads repository; no caller reads its members. */
class AdsUseCase(val repository: AdsRepository)
