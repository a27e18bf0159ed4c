package rx.internal.operators;

/**
 * Wraps source so that action runs before completion is forwarded. Errors pass through onError
 * before they reach downstream.
 */
public final class MapSource extends io.reactivex.Completable {

  public final io.reactivex.functions.Action action;

  public final io.reactivex.Completable source;

  public final io.reactivex.functions.Consumer<? super Throwable> onError;

  public MapSource(
      io.reactivex.Completable source, io.reactivex.functions.Consumer<? super Throwable> onError, io.reactivex.functions.Action action) {
    this.source = source;
    this.onError = onError;
    this.action = action;
  }

  @Override
  public void subscribeActual(io.reactivex.CompletableObserver t) {
    ObserverWrapper parent = new ObserverWrapper(this, t);
    source.subscribe(parent);
  }
}
