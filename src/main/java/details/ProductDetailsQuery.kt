package details

import androidx.lifecycle.J_2
import com.android.billingclient.api.QueryProductDetailsParams

/** `QueryProductDetailsParams` built from [builder]'s product list. */
fun ProductDetailsQuery(builder: J_2): QueryProductDetailsParams =
    QueryProductDetailsParams.newBuilder().setProductList(builder.b!!).build()
