package storage;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import rx.internal.operators.DeferredSource;

/**
 * The observer DeferredSource puts between a MapSource and downstream for kinds other than 0, 1 and
 * 2: it hands every event on to downstream unchanged. kind (2) and the flag (false) are the
 * merged-class arguments its caller passes; which RxJava operator it came from is not known.
 */
public final class DelegatingObserver implements CompletableObserver {
  public final int kind;
  public final DeferredSource parent;
  public final CompletableObserver downstream;
  public final boolean flag;

  public DelegatingObserver(
      int kind, DeferredSource parent, CompletableObserver downstream, boolean flag) {
    this.kind = kind;
    this.parent = parent;
    this.downstream = downstream;
    this.flag = flag;
  }

  @Override
  public void onSubscribe(Disposable d) {
    downstream.onSubscribe(d);
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }
}
