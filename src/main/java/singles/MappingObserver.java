package singles;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava 2's SingleFlatMapCompletable observer. It observes the single source, maps its value to a
 * CompletableSource and then observes that source too, holding one upstream handle at a time. kind
 * is the merged-class tag the operators pass (0).
 */
public final class MappingObserver extends AtomicReference<Disposable>
    implements SingleObserver<Object>, CompletableObserver, Disposable {
  public final CompletableObserver downstream;
  public final int kind;
  public final Function mapper;

  public MappingObserver(CompletableObserver downstream, int kind, Function mapper) {
    this.downstream = downstream;
    this.kind = kind;
    this.mapper = mapper;
  }

  @Override
  public void onSubscribe(Disposable d) {
    DisposableHelper.replace(this, d);
  }

  @Override
  public void onSuccess(Object value) {
    CompletableSource next;
    try {
      next =
          ObjectHelper.requireNonNull(
              (CompletableSource) mapper.apply(value),
              "The mapper returned a null CompletableSource");
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      onError(ex);
      return;
    }
    if (!isDisposed()) {
      next.subscribe(this);
    }
  }

  @Override
  public void onError(Throwable e) {
    downstream.onError(e);
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }

  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }

  @Override
  public boolean isDisposed() {
    return DisposableHelper.isDisposed(get());
  }
}
