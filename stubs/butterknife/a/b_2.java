// Stand-in: butterknife's Utils under the short name the app calls.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b_2 {
    /** findRequiredViewAsType. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    /** findRequiredView. */
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    /** castView. */
    public static <T> T b(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }
}
