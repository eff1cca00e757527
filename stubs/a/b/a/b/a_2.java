// Stand-in: RxAndroid's AndroidSchedulers under the short name the app calls; a() is mainThread().
package a.b.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
