/*
 * Runs an array of Completables one at a time for a single downstream, and completes it only after
 * the last one completes. The drainer observes every source itself: each onComplete calls drain
 * again to start the next source, and each onSubscribe swaps that source's handle into the shared
 * disposables. The first error goes straight downstream, and no further source is subscribed.
 * index is the next slot to subscribe, and the inherited integer counts pending drain calls.
 */
package rx.internal.operators;

import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatDrainer extends AtomicInteger implements io.reactivex.CompletableObserver {
  public int index;
  public final io.reactivex.CompletableObserver downstream;
  public final references.HandleReference disposables;
  public final io.reactivex.Completable[] sources;

  public ConcatDrainer(io.reactivex.CompletableObserver downstream, io.reactivex.Completable[] sources) {
    this.downstream = downstream;
    this.sources = sources;
    this.disposables = new references.HandleReference(2);
  }

  @Override
  public void onError(Throwable t) {
    downstream.onError(t);
  }

  @Override
  public void onComplete() {
    drain();
  }

  // Subscribes to the sources one after another, each once the previous one has completed.
  public void drain() {
    references.HandleReference d = disposables;
    if (d.isDisposed()) {
      return;
    }
    // A nonzero count means a drain loop is already running, and that loop sees the extra count
    // and goes round again, so sources that complete synchronously do not nest. With two such
    // sources: the first pass subscribes source 0, its completion raises the count to 2 and
    // returns, decrementAndGet gives 1, and the loop subscribes source 1.
    if (getAndIncrement() != 0) {
      return;
    }

    do {
      if (d.isDisposed()) {
        return;
      }

      int idx = index;
      index = idx + 1;
      // Reached after the last source, or at once for an empty array.
      if (idx == sources.length) {
        downstream.onComplete();
        return;
      }
      sources[idx].subscribe(this);
    } while (this.decrementAndGet() != 0);
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable s) {
    io.reactivex.internal.disposables.DisposableHelper.replace(disposables, s);
  }
}
