package adsdata

/** The ads repository AdsUseCase takes; AdsRepositoryImpl implements it. */
interface AdsRepository
