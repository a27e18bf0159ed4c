package references;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A handle slot that can be disposed once. Two RxJava 2 disposables merged into one class:
 * constructed with the merged-class tag (the rx operators pass 2) it is a SequentialDisposable,
 * an empty slot whose content DisposableHelper.replace swaps; constructed with an Action it is the
 * disposable of Disposables.fromAction, which runs the action when disposed.
 */
public final class HandleReference extends AtomicReference<Disposable> implements Disposable {

  public HandleReference(int kind) {}

  public HandleReference(Action action) {
    super(Disposables.fromAction(action));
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
