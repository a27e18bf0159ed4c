package roomdb

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** Marks a coroutine that runs inside a database transaction, on the dispatcher bound to its thread. */
class TransactionElement(val transactionDispatcher: ContinuationInterceptor) : AbstractCoroutineContextElement(KEY) {
    companion object KEY : CoroutineContext.Key<TransactionElement>
}
