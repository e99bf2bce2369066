// Stand-in for the support library's fragment activity under its obfuscated name; is FragmentActivity.
package android.support.v4.app;

public class k extends FragmentActivity {
}
