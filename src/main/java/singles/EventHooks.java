package singles;

import io.reactivex.functions.Consumer;

/**
 * The two hooks of RxJava 2's MaybePeek (doOnSuccess / doOnError) that ObserverWrapper runs around
 * a MaybeObserver: successConsumer sees each success value, errorConsumer each error. (MaybePeek's
 * own fields are package-private, so its hooks are held here.)
 */
public final class EventHooks {
  public final Consumer<Object> successConsumer;
  public final Consumer<? super Throwable> errorConsumer;

  public EventHooks(Consumer<Object> successConsumer, Consumer<? super Throwable> errorConsumer) {
    this.successConsumer = successConsumer;
    this.errorConsumer = errorConsumer;
  }
}
