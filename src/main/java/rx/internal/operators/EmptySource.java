/*
 * A Completable that gives every subscriber a no-op disposable and then completes at once;
 * INSTANCE is one shared copy.
 */
package rx.internal.operators;

public final class EmptySource extends io.reactivex.Completable {

  public EmptySource() {}

  @Override
  public void subscribeActual(io.reactivex.CompletableObserver s) {
    s.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
    s.onComplete();
  }

  public static final EmptySource INSTANCE = new EmptySource();
}
