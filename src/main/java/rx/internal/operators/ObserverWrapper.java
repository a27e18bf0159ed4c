/*
 * Observer that sits between an upstream source and a downstream observer in one of three modes,
 * applying the parent's hooks to each signal. Each signal method switches on kind. The wrapper
 * passes itself downstream as the Disposable, so dispose and isDisposed act on the upstream
 * handle. In kind 0 and the default kind, the upstream field doubles as a terminal flag: once it
 * holds DISPOSED, later completions and successes are dropped and errors go to RxJavaPlugins. Hook
 * failures are caught, filtered by throwIfFatal and turned into downstream errors, combined with
 * the original error where there is one.
 */
package rx.internal.operators;

import singles.EventHooks;

import io.reactivex.exceptions.CompositeException;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.MaybeObserver;

// Wraps a downstream observer and runs the hooks of its parent around each event.
public final class ObserverWrapper implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable, MaybeObserver {
  /**
   * The downstream observer: a CompletableObserver for kind 0 and a MaybeObserver otherwise.
   */
  public final Object target;
  /**
   * Set in onSubscribe. The default kind sets it to DISPOSED before every terminal signal and in
   * dispose. Kind 1 does so only in dispose, and kind 0 only when onSubscribe fails.
   */
  public io.reactivex.disposables.Disposable upstream;
  /**
   * A MapSource for kind 0, a mapper Function for kind 1 and an EventHooks otherwise.
   */
  public final Object hooks;
  /**
   * kind 0 wraps a MapSource around a CompletableObserver. kind 1 maps a MaybeObserver's success
   * value. Any other value runs EventHooks around a MaybeObserver.
   */
  public final int kind;

  /**
   * Used for kind 1 and the default kind; the MapSource constructor below fixes kind 0.
   */
  public ObserverWrapper(MaybeObserver actual, Object hooks, int kind) {
    this.kind = kind;
    this.target = actual;
    this.hooks = hooks;
  }

  public ObserverWrapper(MapSource parent, io.reactivex.CompletableObserver downstream) {
    this.kind = KIND_COMPLETABLE;
    this.hooks = parent;
    this.target = downstream;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable d) {
    switch (kind) {
      case KIND_COMPLETABLE: {
        io.reactivex.CompletableObserver downstream = (io.reactivex.CompletableObserver) this.target;
        MapSource parent = (MapSource) this.hooks;
        try {
          parent.getClass();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          d.dispose();
          upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
          downstream.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
          downstream.onError(ex);
          return;
        }
        // validate refuses a second onSubscribe by disposing the new handle, so only the first
        // upstream is kept and passed on as this wrapper.
        if (io.reactivex.internal.disposables.DisposableHelper.validate(upstream, d)) {
          upstream = d;
          downstream.onSubscribe(this);
        }
        break;
      }
      case KIND_MAYBE: {
        if (io.reactivex.internal.disposables.DisposableHelper.validate(upstream, d)) {
          upstream = d;

          ((MaybeObserver) target).onSubscribe(this);
        }
        break;
      }
      default: {
        MaybeObserver downstream = (MaybeObserver) this.target;
        if (io.reactivex.internal.disposables.DisposableHelper.validate(upstream, d)) {
          try {
            ((EventHooks) hooks).getClass();
          } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            d.dispose();
            upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
            downstream.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
            downstream.onError(e);
            return;
          }
          upstream = d;
          downstream.onSubscribe(this);
        }
        break;
      }
    }
  }

  @Override
  public void onComplete() {
    switch (kind) {
      case KIND_COMPLETABLE: {
        io.reactivex.CompletableObserver downstream = (io.reactivex.CompletableObserver) this.target;
        MapSource parent = (MapSource) this.hooks;
        // In kind 0, only the failed onSubscribe path sets DISPOSED, so completion is dropped only
        // after that path has already sent an error.
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          return;
        }
        try {
          // The MapSource action runs before downstream hears of completion. If it throws,
          // downstream gets onError instead and never onComplete.
          parent.action.run();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          downstream.onError(ex);
          return;
        }

        downstream.onComplete();

        try {
          parent.getClass();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
        break;
      }
      // Completion without a value skips the mapper and is forwarded as is.
      case KIND_MAYBE: {
        ((MaybeObserver) target).onComplete();

        break;
      }
      default: {
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          return;
        }
        try {
          ((EventHooks) hooks).getClass();
        } catch (Throwable e) {
          Exceptions.throwIfFatal(e);
          errorFinally(e);
          return;
        }
        // Marked terminal before forwarding, so any signal arriving afterwards is dropped, or sent
        // to RxJavaPlugins if it is an error.
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        ((MaybeObserver) target).onComplete();
        runFinally();
        break;
      }
    }
  }

  @Override
  public void onError(Throwable t) {
    Object downstream = this.target;

    switch (kind) {
      case KIND_COMPLETABLE: {
        MapSource parent = (MapSource) this.hooks;
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          // Downstream has already terminated, so the error goes to RxJavaPlugins.onError
          // instead.
          RxJavaPlugins.onError(t);
          return;
        }
        try {
          // A throwing onError hook does not hide the source error. Both go downstream in a
          // CompositeException.
          parent.onError.accept(t);
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          t = new CompositeException(t, ex);
        }

        ((io.reactivex.CompletableObserver) downstream).onError(t);

        try {
          parent.getClass();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
        break;
      }
      // Errors bypass the mapper and go straight downstream.
      case KIND_MAYBE: {
        ((MaybeObserver) downstream).onError(t);

        break;
      }
      default: {
        // After a terminal signal the error cannot go downstream, so RxJavaPlugins receives it.
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          RxJavaPlugins.onError(t);
          return;
        }
        errorFinally(t);
        break;
      }
    }
  }

  @Override
  public void onSuccess(Object t) {

    switch (kind) {
      case KIND_MAYBE: {
        MaybeObserver downstream = (MaybeObserver) this.target;
        Object v;
        // A null mapper result is rejected by requireNonNull, and that NullPointerException
        // reaches downstream through onError rather than onSuccess.
        try {
          v = ((io.reactivex.functions.Function) hooks).apply(t);
          io.reactivex.internal.functions.ObjectHelper.requireNonNull(v, "The mapper returned a null item");
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          downstream.onError(ex);
          return;
        }

        downstream.onSuccess(v);

        break;
      }
      default: {
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          return;
        }
        // successConsumer sees the value first. If it throws, the value is never delivered, and
        // errorFinally sends the error instead.
        try {
          ((EventHooks) hooks).successConsumer.accept(t);
        } catch (Throwable e) {
          Exceptions.throwIfFatal(e);
          errorFinally(e);
          return;
        }
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        ((MaybeObserver) target).onSuccess(t);
        runFinally();

        break;
      }
    }
  }

  /**
   * Any kind other than 0 and 1 selects the EventHooks behavior.
   */
  static final int KIND_COMPLETABLE = 0;

  static final int KIND_MAYBE = 1;

  /**
   * Downstream has already terminated when this runs, so an error raised here goes to
   * RxJavaPlugins.
   */
  public void runFinally() {
    try {
      ((EventHooks) hooks).getClass();
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      RxJavaPlugins.onError(ex);
    }
  }

  /**
   * errorConsumer sees the error before downstream does. If it throws as well, downstream receives
   * a CompositeException holding both errors. DISPOSED is set before forwarding, as on the success
   * path.
   */
  public void errorFinally(Throwable ex) {
    try {
      ((EventHooks) hooks).errorConsumer.accept(ex);
    } catch (Throwable ex2) {
      Exceptions.throwIfFatal(ex2);
      ex = new CompositeException(ex, ex2);
    }
    this.upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
    ((MaybeObserver) target).onError(ex);
    runFinally();
  }

  @Override
  public void dispose() {
    switch (kind) {
      case KIND_COMPLETABLE: {
        try {
          ((MapSource) hooks).getClass();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
        upstream.dispose();
        break;
      }
      case KIND_MAYBE: {
        // Swapped for DISPOSED before the old handle is disposed, so isDisposed reports true from
        // then on.
        io.reactivex.disposables.Disposable d = upstream;
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        d.dispose();
        break;
      }
      default: {
        try {
          ((EventHooks) hooks).getClass();
        } catch (Throwable ex) {
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
        upstream.dispose();
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        break;
      }
    }
  }

  // Every kind asks its upstream handle, as RxJava 2 does.
  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }
}
