// Stand-in: the support library's FragmentPagerAdapter under the short name the app calls;
// a(int) is getItem, b() is getCount and c(int) is getPageTitle.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class q extends FragmentPagerAdapter {
    public q(FragmentManager manager) {
        super(manager);
    }

    public abstract h a(int position);

    public abstract int b();

    public abstract CharSequence c(int position);

    @Override public Fragment getItem(int position) {
        return a(position);
    }

    @Override public int getCount() {
        return b();
    }

    @Override public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
