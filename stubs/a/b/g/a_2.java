// Stand-in: RxJava's Schedulers under the short name the app calls; a() is Schedulers.io().
package a.b.g;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static Scheduler a() {
        return Schedulers.io();
    }
}
