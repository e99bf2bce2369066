// Stand-in for support-v4's FragmentPagerAdapter under its obfuscated name: a(int) page, b() count.
package android.support.v4.app;

public abstract class x extends FragmentPagerAdapter {
    public x(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
