/*
 * Walks the settings pages. It opens About from settings and checks the version, the market link,
 * the chat share intent and the agreement page. With no market app installed, the score button
 * shows a toast. It then opens the promise page and leaves it with its back button. Each page is
 * built from the exact intent the previous page started.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutPagesTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndOpensTheMarketTheChatShareAndTheAgreementAndPromiseGoesBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.about).performClick();
        // The intent captured from settings builds About the same way the app would start it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted(settings)).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        about.findViewById(R.id.score).performClick();
        Intent market = nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.braralia.sense", market.getDataString());

        about.findViewById(R.id.share_to_friends).performClick();
        Intent share = nextStarted(about);
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals(about.getResources().getStringArray(R.array.weixin_tip)[0], share.getStringExtra("title"));
        assertEquals(about.getString(R.string.weixin_tip_title), share.getStringExtra("description"));

        about.findViewById(R.id.agreement).performClick();
        // The agreement page only has to set up without throwing.
        Robolectric.buildActivity(WebActivity.class, nextStarted(about)).setup();

        // With activity checking on, Robolectric makes startActivity throw when no installed
        // activity matches. The next market intent therefore fails, and the page has to show its
        // no-market toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.score).performClick();
        assertEquals(about.getString(R.string.no_app_market), ShadowToast.getTextOfLatestToast());

        // The settings activity is still live, so the same instance can open the promise page.
        settings.findViewById(R.id.promise).performClick();
        PromiseActivity promise = Robolectric.buildActivity(PromiseActivity.class, nextStarted(settings)).setup().get();
        assertEquals(promise.getString(R.string.promise), ((TextView) promise.findViewById(R.id.title)).getText());
        promise.findViewById(R.id.left).performClick();
        assertTrue(promise.isFinishing());
    }
}
