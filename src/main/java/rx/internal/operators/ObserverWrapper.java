package rx.internal.operators;

import dialogs.RecordingDialog;

import singles.EventHooks;

import io.reactivex.exceptions.CompositeException;

import passcode.PasscodeLayout;

import streams.ResultObserver;

// Wraps a downstream observer and runs the hooks of its parent around each event.
public final class ObserverWrapper implements streams.CompletionObserver, handles.Handle, ResultObserver {
  public final Object target;
  public handles.Handle upstream;
  public final Object onFinally;
  /**
   * kind 0 wraps a MapSource around a CompletionObserver. kind 1 maps a ResultObserver's success
   * value. Any other value runs EventHooks around a ResultObserver.
   */
  public final int kind;

  public ObserverWrapper(ResultObserver actual, Object onFinally, int x) {
    this.kind = x;
    this.target = actual;
    this.onFinally = onFinally;
  }

  public ObserverWrapper(MapSource parent, streams.CompletionObserver downstream) {
    this.kind = KIND_COMPLETABLE;
    this.onFinally = parent;
    this.target = downstream;
  }

  @Override
  public void onSubscribe(handles.Handle d) {
    switch (kind) {
      case KIND_COMPLETABLE: {
        streams.CompletionObserver downstream = (streams.CompletionObserver) this.target;
        MapSource parent = (MapSource) this.onFinally;
        try {
          // getClass throws only when parent is null. That path still gives downstream a handle
          // before onError.
          parent.getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          d.dispose();
          upstream = disposal.HandleState.DISPOSED;
          downstream.onSubscribe(disposal.EmptyHandle.INSTANCE);
          downstream.onError(ex);
          return;
        }
        if (disposal.HandleState.validate(upstream, d)) {
          upstream = d;
          downstream.onSubscribe(this);
        }
        break;
      }
      case KIND_MAYBE: {
        if (disposal.HandleState.validate(upstream, d)) {
          upstream = d;

          ((ResultObserver) target).onSubscribe(this);
        }
        break;
      }
      default: {
        ResultObserver downstream = (ResultObserver) this.target;
        if (disposal.HandleState.validate(upstream, d)) {
          try {
            ((EventHooks) onFinally).getClass();
          } catch (Throwable e) {
            PasscodeLayout.rethrowIfFatal(e);
            d.dispose();
            upstream = disposal.HandleState.DISPOSED;
            downstream.onSubscribe(disposal.EmptyHandle.INSTANCE);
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
        streams.CompletionObserver downstream = (streams.CompletionObserver) this.target;
        MapSource parent = (MapSource) this.onFinally;
        // Once onSubscribe has failed and marked upstream DISPOSED, a later completion is dropped.
        if (upstream == disposal.HandleState.DISPOSED) {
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
          RecordingDialog.reportError(ex);
        }
        break;
      }
      case KIND_MAYBE: {
        ((ResultObserver) target).onComplete();

        break;
      }
      default: {
        if (upstream == disposal.HandleState.DISPOSED) {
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
        upstream = disposal.HandleState.DISPOSED;
        ((ResultObserver) target).onComplete();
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
        if (upstream == disposal.HandleState.DISPOSED) {
          // Downstream has already terminated, so the error goes to RecordingDialog.reportError
          // instead.
          RecordingDialog.reportError(t);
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

        ((streams.CompletionObserver) downstream).onError(t);

        try {
          parent.getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RecordingDialog.reportError(ex);
        }
        break;
      }
      case KIND_MAYBE: {
        ((ResultObserver) downstream).onError(t);

        break;
      }
      default: {
        if (upstream == disposal.HandleState.DISPOSED) {
          RecordingDialog.reportError(t);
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
        ResultObserver downstream = (ResultObserver) this.target;
        Object v;
        try {
          // If the mapper throws or returns null, downstream gets onError and no success value.
          v = ((callbacks.Mapper) onFinally).apply(t);
          helpers.Checks.requireNonNull(v, "The mapper returned a null item");
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          downstream.onError(ex);
          return;
        }

        downstream.onSuccess(v);

        break;
      }
      default: {
        if (upstream == disposal.HandleState.DISPOSED) {
          return;
        }
        try {
          ((EventHooks) onFinally).successConsumer.accept(t);
        } catch (Throwable e) {
          PasscodeLayout.rethrowIfFatal(e);
          errorFinally(e);
          return;
        }
        upstream = disposal.HandleState.DISPOSED;
        ((ResultObserver) target).onSuccess(t);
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
      RecordingDialog.reportError(ex);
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
    this.upstream = disposal.HandleState.DISPOSED;
    ((ResultObserver) target).onError(ex);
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
          RecordingDialog.reportError(ex);
        }
        upstream.dispose();
        break;
      }
      case KIND_MAYBE: {
        // DISPOSED is swapped in before the old handle is disposed, so no live handle stays
        // stored.
        handles.Handle d = upstream;
        upstream = disposal.HandleState.DISPOSED;
        d.dispose();
        break;
      }
      default: {
        try {
          ((EventHooks) onFinally).getClass();
        } catch (Throwable ex) {
          PasscodeLayout.rethrowIfFatal(ex);
          RecordingDialog.reportError(ex);
        }
        upstream.dispose();
        upstream = disposal.HandleState.DISPOSED;
        break;
      }
    }
  }
}
