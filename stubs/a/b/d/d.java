// Stand-in: RxJava's Consumer under the short name the app calls; a is accept.
package a.b.d;

public interface d<T> {
    void a(T value);
}
