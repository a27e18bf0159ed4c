package app.startup

class AuthorizedStateCollector(
    val enabled: Boolean,
    val viewModel: SettingsViewModel
) {

    suspend fun collect() {
        val objArray = arrayOf<Any>()
        P4.d_2.s(objArray)

        // The enabled flag is passed unchanged to setUseBiometricAuthUseCase. The call runs
        // inside this suspend function.
        viewModel.setUseBiometricAuthUseCase.invoke(enabled)
    }
}
