package products

import com.android.billingclient.api.QueryProductDetailsParams

/**
 * `QueryProductDetailsParams.Product.Builder` as R8's merged class ([kind] is its selector, 18 here).
 */
class ProductBuilder(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var productId: String? = null

    @JvmField
    var productType: String? = null

    /** `build()`: the library checks that both fields are set. */
    fun build(): QueryProductDetailsParams.Product =
        QueryProductDetailsParams.Product.newBuilder().apply {
            productId?.let(::setProductId)
            productType?.let(::setProductType)
        }.build()
}
