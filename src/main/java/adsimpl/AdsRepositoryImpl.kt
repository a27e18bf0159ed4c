package adsimpl

import adsdata.AdsRepository
import android.app.Application

/** The ads repository over the application ProviderFactory gives it. */
class AdsRepositoryImpl(val context: Application) : AdsRepository
