package passcode

import config.PassCodeConfigRepository

/** Built by ProviderFactory over the pass-code config repository; nothing in the app reads it yet. */
class ChangePasscodeUseCase(val repository: PassCodeConfigRepository)
