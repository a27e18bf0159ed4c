package app.domain.ads

import adsdata.AdsRepository

/** Hands out the ads manager the recordings screen initialises ads with. */
class InitAdUseCase(val manager: AdsRepository)
