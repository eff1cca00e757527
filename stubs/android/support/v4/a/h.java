// Stand-in: the support library's Fragment under the short name the app calls.
package android.support.v4.a;

import android.support.v4.app.Fragment;

public class h extends Fragment {
}
