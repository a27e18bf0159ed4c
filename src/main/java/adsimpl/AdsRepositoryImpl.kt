package adsimpl

import adsdata.AdsRepository
import android.app.Application

/** The ads repository over the application ProviderFactory gives it. */
class AdsRepositoryImpl(val context: Application) : AdsRepository {
    /** Set once LevelPlay has reported a successful initialisation (app.callbacks.CallbackAdapter). */
    @Volatile
    var isInitialized: Boolean = false
}
