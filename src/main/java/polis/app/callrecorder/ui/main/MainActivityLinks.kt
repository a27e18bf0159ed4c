package polis.app.callrecorder.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri
import polis.app.callrecorder.R

/** The subscription use case under the name MainActionHandler uses. */
val MainActivity.subscribeUseCase get() = getSubscriptionUseCase

/** The activity itself (the content's activity provider; ActivityAccessor index 0). */
fun MainActivity.e(): Any? = this

/** Opens the Pro app's store listing, the web page when no store app handles it (ActivityAccessor). */
fun MainActivity.f(): Any? {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=polis.app.callrecorder.pro".toUri()))
    } catch (e: ActivityNotFoundException) {
        val proPackage = getString(R.string.package_pro)
        startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$proPackage".toUri()))
    }
    return Unit
}

/** Starts the purchase of the review (ActivityAccessor index 1). */
fun MainActivity.h(): Any? = getSubscriptionUseCase.billingManager.buyReview()
