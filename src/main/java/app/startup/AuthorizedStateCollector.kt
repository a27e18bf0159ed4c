package app.startup

class AuthorizedStateCollector(
    val authorized: Boolean,
    val source: SettingsViewModel
) {

    suspend fun collect() {
        val objArray = arrayOf<Any>()
        P4.d_2.s(objArray)

        // The authorized flag is passed unchanged to setUseBiometricAuthUseCase. The call runs
        // inside this suspend function.
        source.setUseBiometricAuthUseCase.invoke(authorized)
    }
}
