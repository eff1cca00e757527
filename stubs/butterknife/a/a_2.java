// Stand-in: butterknife's DebouncingOnClickListener under the short name the app calls; a is doClick.
package butterknife.a;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class a_2 extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override public void doClick(View view) {
        a(view);
    }
}
