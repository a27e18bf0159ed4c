/*
 * A Completable whose subscribe behavior depends on kind, with payload as its input. The Action
 * and Callable kinds run the payload synchronously on the subscribing thread, then signal the
 * result unless the subscriber has disposed meanwhile. The concat kind hands the work to a
 * ConcatDrainer, and the remaining kind subscribes the payload MapSource through a
 * storage.DelegatingObserver.
 */
package rx.internal.operators;

import java.util.concurrent.Callable;

/**
 * kind picks how payload is read: 1 runs an Action, 2 calls a Callable, 0 concatenates a
 * Completable array, and any other value subscribes a MapSource.
 */
public final class DeferredSource extends io.reactivex.Completable {
  public final Object payload;
  public final int kind;

  public DeferredSource(int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public void subscribeActual(io.reactivex.CompletableObserver t) {
    switch (kind) {
      case KIND_RUNNABLE: {
        // Given to the subscriber before the Action runs, so a dispose during run suppresses the
        // terminal event.
        references.HandleReference d = new references.HandleReference(io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        t.onSubscribe(d);
        try {
          ((io.reactivex.functions.Action) payload).run();
        } catch (Throwable ex) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
          if (!d.isDisposed()) {
            t.onError(ex);
          }
          return;
        }
        if (!d.isDisposed()) {
          t.onComplete();
        }
        break;
      }
      case KIND_CALLABLE: {
        // Same pattern as the Action case; the value the Callable returns is discarded.
        references.HandleReference d = new references.HandleReference(io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        t.onSubscribe(d);
        try {
          ((Callable) payload).call();
        } catch (Throwable ex) {
          io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
          if (!d.isDisposed()) {
            t.onError(ex);
          }
          return;
        }
        if (!d.isDisposed()) {
          t.onComplete();
        }
        break;
      }
      case KIND_CONCAT: {
        io.reactivex.Completable[] sources = (io.reactivex.Completable[]) payload;

        ConcatDrainer drainer = new ConcatDrainer(t, sources);
        // The drainer's disposables go downstream before the first subscription, so disposing
        // stops the drain loop between sources.
        t.onSubscribe(drainer.disposables);
        drainer.drain();
        break;
      }
      default: {
        // Built with this source and the downstream observer; payload must be a MapSource, or the
        // cast below throws ClassCastException.
        storage.DelegatingObserver parent = new storage.DelegatingObserver(2, this, t, false);

        MapSource up = (MapSource) payload;
        up.subscribe(parent);
        break;
      }
    }
  }

  static final int KIND_CALLABLE = 2;

  static final int KIND_RUNNABLE = 1;

  static final int KIND_CONCAT = 0;
}
