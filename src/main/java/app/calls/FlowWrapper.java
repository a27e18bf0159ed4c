package app.calls;

import collectors.CollectorWrapper;

import coroutines.context.Continuation;

import flow.FlowCollector;

import flow.RecordingStatus;

import app.coroutine.CoroutineSingletons;

import ushort.Unit;

/**
 * Passes upstream values on through a CollectorWrapper whose mode is chosen by variant.
 */
public final class FlowWrapper implements RecordingStatus {
    // selects the mode the downstream collector is wrapped with
    public final int variant;
    public final RecordingStatus upstream;

    public FlowWrapper(RecordingStatus upstream, int i) {
        this.variant = i;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CollectorWrapper collectorWrapper = new CollectorWrapper(flowCollector, 4);
                Object collect = this.upstream.collect(collectorWrapper, continuation);
                // Completion without suspension yields Unit; the suspension marker is passed up
                // unchanged so the caller suspends too.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : collect;
            // Any variant other than 0 takes this branch.
            default:
                CollectorWrapper collectorWrapper2 = new CollectorWrapper(flowCollector, 9);
                Object collect2 = this.upstream.collect(collectorWrapper2, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : collect2;
        }
    }
}
