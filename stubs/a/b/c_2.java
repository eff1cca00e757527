// Stand-in: RxJava's Observable under the short name the app calls; hands on to io.reactivex.Observable.
package a.b;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public final class c_2<T> {
    private final Observable<T> observable;

    private c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** Observable.just(item). */
    public static <T> c_2<T> a(T item) {
        return new c_2<>(Observable.just(item));
    }

    /** Observable.create(source). */
    public static <T> c_2<T> a(final e_2<T> source) {
        return new c_2<>(Observable.create(new ObservableOnSubscribe<T>() {
            @Override public void subscribe(final ObservableEmitter<T> emitter) {
                source.a(new d_2<T>() {
                    @Override public void a(T value) {
                        emitter.onNext(value);
                    }
                });
            }
        }));
    }

    /** subscribeOn(scheduler). */
    public c_2<T> b(Scheduler scheduler) {
        return new c_2<>(observable.subscribeOn(scheduler));
    }

    /** observeOn(scheduler). */
    public c_2<T> a(Scheduler scheduler) {
        return new c_2<>(observable.observeOn(scheduler));
    }

    /** subscribe(consumer). */
    public void a(final a.b.d.d<T> consumer) {
        observable.subscribe(new Consumer<T>() {
            @Override public void accept(T value) {
                consumer.a(value);
            }
        });
    }
}
