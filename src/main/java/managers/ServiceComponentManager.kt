package managers

typealias ServiceComponentManager = dagger.hilt.android.internal.managers.ServiceComponentManager

fun ServiceComponentManager.component(): Any = generatedComponent()
