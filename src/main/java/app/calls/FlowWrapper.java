/*
 * Flow that wraps each downstream collector in a CollectorWrapper and passes it to the upstream
 * flow, so values reach the collector only through that wrapper.
 */
package app.calls;

import collectors.CollectorWrapper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class FlowWrapper implements Flow {
    // selects the mode the downstream collector is wrapped with
    public final int variant;
    public final Flow upstream;

    public FlowWrapper(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        // variant 0 builds the wrapper with mode 4; every other value, for example 1, uses mode 9.
        switch (i) {
            case 0:
                CollectorWrapper collectorWrapper = new CollectorWrapper(flowCollector, 4);
                Object collect = this.upstream.collect(collectorWrapper, continuation);
                // A suspended upstream collect hands COROUTINE_SUSPENDED back to the caller; any
                // other result is replaced by Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : collect;
            default:
                CollectorWrapper collectorWrapper2 = new CollectorWrapper(flowCollector, 9);
                Object collect2 = this.upstream.collect(collectorWrapper2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : collect2;
        }
    }
}
