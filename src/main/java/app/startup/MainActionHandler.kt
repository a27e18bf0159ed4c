/*
 * Routes a single value from the main screen to the view model or to billing, chosen by kind. Most
 * kinds cast the value to Boolean and forward it to one view-model setter. Kinds 1 and 2 take a
 * subscription product id instead, either to query its details from the billing client or to open
 * the store page for managing it.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import callbacks.ProductDetailsCallback
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.launch
import polis.app.callrecorder.ui.main.MainActivity
import polis.app.callrecorder.ui.main.subscribeUseCase

/** Single-argument callbacks of [MainActivity], selected by [kind]. */
class MainActionHandler(
    val activity: MainActivity,
    val kind: Int
) : (Any) -> Unit {

        override fun invoke(value: Any) {
            when(kind) {
                0 -> {
                    val enabled = value as Boolean
                    // Kinds 0, 4 and 6 do the same thing: each forwards the flag to
                    // setUserAuthorized.
                    activity.viewModel.setUserAuthorized(enabled)
                }
                1 -> {
                    val sku = value as String
                    val billingManager = activity.subscribeUseCase.billingManager
                    // Query the product details of the chosen subscription
                    val product = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType("subs")
                        .build()
                    val params = QueryProductDetailsParams.newBuilder()
                        .setProductList(listOf(product))
                        .build()
                    // The query is asynchronous. Its result goes to ProductDetailsCallback, which
                    // gets the same sku and billingManager.
                    billingManager.billingClient.queryProductDetailsAsync(
                        params,
                        ProductDetailsCallback(sku, 7, billingManager))
                }
                2 -> {
                    val sku = value as String
                    // Opens a view intent for the store's subscription-management page, with the
                    // sku and the app's package as query parameters.
                    activity.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku
                            + "&package=polis.app.callrecorder")))
                }
                3 -> {
                    val enabled = value as Boolean
                    activity.viewModel.setBiometricFlag(enabled)
                }
                4 -> {
                    val enabled = value as Boolean
                    activity.viewModel.setUserAuthorized(enabled)
                }
                5 -> {
                    val enabled = value as Boolean
                    val viewModel = activity.viewModel
                    // The call is launched in viewModelScope, so invoke returns at once and the
                    // call is cancelled if the view model is cleared first.
                    viewModel.viewModelScope.launch {
                        viewModel.setBiometry(enabled)
                    }
                }
                6 -> {
                    val enabled = value as Boolean
                    activity.viewModel.setUserAuthorized(enabled)
                }
                else -> {
                    // Every kind from 7 up, and any negative kind, sets the permission-granted
                    // flag.
                    val enabled = value as Boolean
                    activity.viewModel.setPermissionGranted(enabled)
                }

            }

        }
    }
