package androidx.lifecycle

import com.android.billingclient.api.QueryProductDetailsParams

/**
 * `QueryProductDetailsParams.Builder` as R8's merged class (it happens to sit in this package;
 * [kind] is its selector, 7 here): [s] is `setProductList`, [b] the list set (null until then).
 * details.ProductDetailsQuery builds the real params from it.
 */
class J_2(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var b: List<QueryProductDetailsParams.Product>? = null

    /** `setProductList(list)`. */
    fun s(list: List<QueryProductDetailsParams.Product>): J_2 = apply { b = list }
}
