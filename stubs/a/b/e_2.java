// Stand-in: RxJava's ObservableOnSubscribe under the short name the app calls; a is subscribe.
package a.b;

public interface e_2<T> {
    void a(d_2<T> emitter);
}
