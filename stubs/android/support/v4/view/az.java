// Stand-in for the support library's page change listener under its obfuscated name.
package android.support.v4.view;

public interface az {
    /** Page selected. */
    void a(int position);

    /** Page scrolled. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** Scroll state changed. */
    void b(int state);
}
