/*
 * A Completable that subscribes its payload through one of two intermediary observers, picked by
 * kind. Only the MappingObserver branch reads mapper.
 */
package rx.internal.operators;

import singles.MappingObserver;

import io.reactivex.SingleSource;

/**
 * kind 0 subscribes payload as a MapSource through a ChainObserver. Any other kind subscribes it
 * as a SingleSource through a MappingObserver.
 */
public final class ProducerSource extends io.reactivex.Completable {
  public final io.reactivex.functions.Function mapper;
  public final Object payload;
  public final int kind;

  public ProducerSource(Object payload, io.reactivex.functions.Function mapper, int kind) {
    this.kind = kind;
    this.payload = payload;
    this.mapper = mapper;
  }

  @Override
  public void subscribeActual(io.reactivex.CompletableObserver t) {
    switch (kind) {
      case KIND_RESUME_NEXT: {
        // Downstream receives this handle before the MapSource is subscribed, and the
        // ChainObserver is built around the same handle.
        references.HandleReference set = new references.HandleReference(2);
        t.onSubscribe(set);
        observers.ChainObserver up =
            new observers.ChainObserver(1, this, t, set, false);

        MapSource mapSource = (MapSource) payload;
        mapSource.subscribe(up);

        break;
      }
      default: {
        // Downstream gets the MappingObserver itself as its Disposable before the SingleSource is
        // subscribed.
        MappingObserver parent = new MappingObserver(t, 0, mapper);

        t.onSubscribe(parent);

        SingleSource one = (SingleSource) payload;
        one.subscribe(parent);

        break;
      }
    }
  }

  /**
   * Any other kind value selects the SingleSource path.
   */
  static final int KIND_RESUME_NEXT = 0;
}
