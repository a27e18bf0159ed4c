package rx.internal.operators;

/**
 * Wraps source so that action runs before completion is forwarded. Errors pass through mapper
 * before they reach downstream.
 */
public final class MapSource extends streams.CompletionSource {

  public final callbacks.RunAction action;

  public final streams.CompletionSource source;

  public final callbacks.Receiver mapper;

  public MapSource(
      streams.CompletionSource source, callbacks.Receiver mapper, callbacks.RunAction action) {
    this.source = source;
    this.mapper = mapper;
    this.action = action;
  }

  @Override
  public void subscribeActual(streams.CompletionObserver t) {
    ObserverWrapper parent = new ObserverWrapper(this, t);
    source.subscribe(parent);
  }
}
