/*
 * Continuation object for a suspending collect call. On resume it stores the value in result, sets
 * the sign bit of label, and re-enters the collector's collectOrNull with a null first argument
 * and this object as the continuation.
 */
package app.calls;

import collectors.CollectorWrapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorWrapper collector;

    public CollectContinuation(CollectorWrapper collectorWrapper, Continuation completion) {
        super(completion);
        this.collector = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.collectOrNull(null, this);
    }
}
