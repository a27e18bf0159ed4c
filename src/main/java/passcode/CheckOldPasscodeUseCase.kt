package passcode

import config.PassCodeConfigRepository

/** Built by ProviderFactory over the pass-code config repository; no caller reads its members. */
class CheckOldPasscodeUseCase(val repository: PassCodeConfigRepository)
