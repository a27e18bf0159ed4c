package app.ads

/** The ads manager the recordings screen initialises LevelPlay with: the app's ads repository. */
typealias AdsManager = adsimpl.AdsRepositoryImpl
