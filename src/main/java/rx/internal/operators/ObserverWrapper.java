package rx.internal.operators;

import dialogs.RxErrors;

import singles.EventHooks;

import io.reactivex.exceptions.CompositeException;

import passcode.PasscodeLayout;

import io.reactivex.MaybeObserver;

// Wraps a downstream observer and runs the hooks of its parent around each event.
public final class ObserverWrapper implements io.reactivex.CompletableObserver, io.reactivex.disposables.Disposable, MaybeObserver {
  public final Object target;
  public io.reactivex.disposables.Disposable upstream;
  public final Object onFinally;
  /**
   * kind 0 wraps a MapSource around a CompletionObserver. kind 1 maps a ResultObserver's success
   * value. Any other value runs EventHooks around a ResultObserver.
   */
  public final int kind;

  public ObserverWrapper(MaybeObserver actual, Object onFinally, int x) {
    this.kind = x;
    this.target = actual;
    this.onFinally = onFinally;
  }

  public ObserverWrapper(MapSource parent, io.reactivex.CompletableObserver downstream) {
    this.kind = KIND_COMPLETABLE;
    this.onFinally = parent;
    this.target = downstream;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable d) {
    switch (kind) {
      case KIND_COMPLETABLE: {
        io.reactivex.CompletableObserver downstream = (io.reactivex.CompletableObserver) this.target;
        MapSource parent = (MapSource) this.onFinally;
        try {
          // getClass throws only when parent is null. That path still gives downstream a handle
          // before onError.
          parent.getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          d.dispose();
          upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
          downstream.onSubscribe(io.reactivex.internal.disposables.EmptyDisposable.INSTANCE);
          downstream.onError(ex);
          return;
        }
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
            ((EventHooks) onFinally).getClass();
          } catch (Throwable e) {
            PasscodeLayout.rethrowIfFatal(e);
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
        MapSource parent = (MapSource) this.onFinally;
        // Once onSubscribe has failed and marked upstream DISPOSED, a later completion is dropped.
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          return;
        }
        try {
          // The action runs before downstream completes. If it throws, downstream gets that error
          // instead of completion.
          parent.action.run();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          downstream.onError(ex);
          return;
        }

        downstream.onComplete();

        try {
          parent.getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RxErrors.reportError(ex);
        }
        break;
      }
      case KIND_MAYBE: {
        ((MaybeObserver) target).onComplete();

        break;
      }
      default: {
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          return;
        }
        try {
          ((EventHooks) onFinally).getClass();
        } catch (Throwable e) {
          PasscodeLayout.rethrowIfFatal(e);
          errorFinally(e);
          return;
        }
        // Marking DISPOSED before signalling means the check above drops any later event.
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
        MapSource parent = (MapSource) this.onFinally;
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          // Downstream has already terminated, so the error goes to RxErrors.reportError
          // instead.
          RxErrors.reportError(t);
          return;
        }
        try {
          // A throwing mapper does not hide the source error. Both go downstream in a
          // CompositeException.
          parent.mapper.accept(t);
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          t = new CompositeException(t, ex);
        }

        ((io.reactivex.CompletableObserver) downstream).onError(t);

        try {
          parent.getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RxErrors.reportError(ex);
        }
        break;
      }
      case KIND_MAYBE: {
        ((MaybeObserver) downstream).onError(t);

        break;
      }
      default: {
        if (upstream == io.reactivex.internal.disposables.DisposableHelper.DISPOSED) {
          RxErrors.reportError(t);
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
        try {
          // If the mapper throws or returns null, downstream gets onError and no success value.
          v = ((io.reactivex.functions.Function) onFinally).apply(t);
          io.reactivex.internal.functions.ObjectHelper.requireNonNull(v, "The mapper returned a null item");
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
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
        try {
          ((EventHooks) onFinally).successConsumer.accept(t);
        } catch (Throwable e) {
          PasscodeLayout.rethrowIfFatal(e);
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
   * Any kind other than these two selects the EventHooks variant.
   */
  static final int KIND_COMPLETABLE = 0;

  static final int KIND_MAYBE = 1;

  public void runFinally() {
    try {
      ((EventHooks) onFinally).getClass();
    } catch (Throwable ex) {
      PasscodeLayout.rethrowIfFatal(ex);
      RxErrors.reportError(ex);
    }
  }

  /**
   * If the error consumer also throws, both errors go downstream together. runFinally runs after
   * the terminal event in every case.
   */
  public void errorFinally(Throwable ex) {
    try {
      ((EventHooks) onFinally).errorConsumer.accept(ex);
    } catch (Throwable ex2) {
      PasscodeLayout.rethrowIfFatal(ex2);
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
          ((MapSource) onFinally).getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RxErrors.reportError(ex);
        }
        upstream.dispose();
        break;
      }
      case KIND_MAYBE: {
        // DISPOSED is swapped in before the old handle is disposed, so no live handle stays
        // stored.
        io.reactivex.disposables.Disposable d = upstream;
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        d.dispose();
        break;
      }
      default: {
        try {
          ((EventHooks) onFinally).getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RxErrors.reportError(ex);
        }
        upstream.dispose();
        upstream = io.reactivex.internal.disposables.DisposableHelper.DISPOSED;
        break;
      }
    }
  }

  // Added (Disposable needs it): every kind asks its upstream handle, as RxJava 2 does.
  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }
}
