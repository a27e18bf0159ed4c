package rx.internal.operators;

public final class EmptySource extends streams.CompletionSource {

  public EmptySource() {}

  @Override
  public void subscribeActual(streams.CompletionObserver s) {
    // Completes synchronously right after handing over an empty handle.
    s.onSubscribe(disposal.EmptyHandle.INSTANCE);
    s.onComplete();
  }

  public static final EmptySource INSTANCE = new EmptySource();
}
