package appconfig

import config.AppConfigRepository

/** Built by ProviderFactory over the app config repository; no caller reads its members. */
class AppReviewUseCase(val repository: AppConfigRepository)
