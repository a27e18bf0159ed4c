/*
 * Forwards each value emitted upstream to a downstream collector, written as a suspend state
 * machine whose progress lives in a CollectContinuation. On first entry a new continuation is made
 * or a resumed one is reused; label 0 filters and emits, and label 1 is where a suspended
 * downstream emit comes back.
 */
package collectors;

import app.calls.CollectContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector an upstream flow emits into on behalf of a downstream one. Mode 9 drops null values
 * (filterNotNull); any other mode passes every value on.
 */
public final class CollectorWrapper implements FlowCollector {
    public final FlowCollector downstream;
    public final int mode;

    public CollectorWrapper(FlowCollector downstream, int mode) {
        this.downstream = downstream;
        this.mode = mode;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collectOrNull(value, continuation);
    }

    public final Object collectOrNull(Object value, Continuation continuation) {
        CollectContinuation state;
        // A resumed call carries the sign bit set in label; subtracting it reuses that
        // continuation instead of wrapping it again.
        if (continuation instanceof CollectContinuation && (((CollectContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CollectContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CollectContinuation(this, continuation);
        }
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(state.result);
                // In mode 9 a null is dropped: downstream never sees it and the call returns at
                // once.
                if (mode == 9 && value == null) {
                    return Unit.INSTANCE;
                }
                // Set before emitting, so a resume after suspension enters case 1 rather than
                // emitting twice.
                state.label = 1;
                Object result = downstream.emit(value, state);
                // If downstream suspended, the marker goes up to the caller; completion later
                // arrives through case 1.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(state.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
