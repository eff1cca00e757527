// Stand-in: RxJava's ObservableEmitter under the short name the app calls; a is onNext.
package a.b;

public interface d_2<T> {
    void a(T value);
}
