package observers;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import references.HandleReference;
import rx.internal.operators.ProducerSource;

/**
 * RxJava 2's CompletableResumeNext observer (kind 1, the only kind the operators build). Each
 * upstream handle goes into the shared slot that downstream already holds. The first error is
 * handed to the parent's mapper and the source it returns is subscribed in its place; once that
 * fallback runs (resumed = true) errors go straight downstream.
 */
public final class ChainObserver implements CompletableObserver {
  public final int kind;
  public final ProducerSource parent;
  public final CompletableObserver downstream;
  public final HandleReference handles;
  public final boolean resumed;

  public ChainObserver(
      int kind,
      ProducerSource parent,
      CompletableObserver downstream,
      HandleReference handles,
      boolean resumed) {
    this.kind = kind;
    this.parent = parent;
    this.downstream = downstream;
    this.handles = handles;
    this.resumed = resumed;
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.set(handles, d);
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    if (resumed) {
      downstream.onError(e);
      return;
    }
    CompletableSource next;
    try {
      next = (CompletableSource) parent.mapper.apply(e);
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      downstream.onError(new CompositeException(e, ex));
      return;
    }
    if (next == null) {
      NullPointerException npe = new NullPointerException("The errorMapper returned a null CompletableSource");
      npe.initCause(e);
      downstream.onError(npe);
      return;
    }
    next.subscribe(new ChainObserver(kind, parent, downstream, handles, true));
  }
}
