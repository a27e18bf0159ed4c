package rx.internal.operators;

/**
 * Wraps source so that action runs before completion is forwarded. Errors pass through mapper
 * before they reach downstream.
 */
public final class MapSource extends io.reactivex.Completable {

  public final io.reactivex.functions.Action action;

  public final io.reactivex.Completable source;

  public final io.reactivex.functions.Consumer<? super Throwable> mapper;

  public MapSource(
      io.reactivex.Completable source, io.reactivex.functions.Consumer<? super Throwable> mapper, io.reactivex.functions.Action action) {
    this.source = source;
    this.mapper = mapper;
    this.action = action;
  }

  @Override
  public void subscribeActual(io.reactivex.CompletableObserver t) {
    ObserverWrapper parent = new ObserverWrapper(this, t);
    source.subscribe(parent);
  }
}
