/*
 * Drives the sign-in row on RiskCheckActivity. Tapping the row starts the SDK's SSO component, and
 * the activity result that comes back decides the outcome. A token plus a uid leads to
 * ValidationActivity, sets weibo_is_open, and stores a name and a user record that holds an
 * hmacsha1Key. A missing token, a cancel or an empty answer each show their own notice and clear
 * the flag.
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.content.Intent;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeiboBindingTest extends AppTest {

    /** Taps the Weibo row; answers the sign-in it starts. */
    private static Intent tapWeiboRow(RiskCheckActivity main) {
        main.findViewById(R.id.weibo_bind).performClick();
        Intent sso = shadowOf(main).getNextStartedActivity();
        // The row must start exactly this component, and its intent is then answered as the
        // activity result.
        assertEquals(com.sina.weibo.sdk.a.a.a_2.SSO_COMPONENT, sso.getComponent());
        return sso;
    }

    /** A sign-in that fails with that notice clears the row's binding. */
    private static void failSignIn(RiskCheckActivity main, int resultCode, Intent answer, String notice) {
        Intent sso = tapWeiboRow(main);
        // Set to true before the answer, so reading false afterwards shows that the failure
        // cleared it.
        PrefsStore.putFlag(main, "weibo_is_open", true);
        shadowOf(main).receiveResult(sso, resultCode, answer);
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        assertFalse(PrefsStore.getFlag(main, "weibo_is_open"));
    }

    @Test
    public void theSignInAnswerIsSentAndTheUserAndWeiboNameAreStored() {
        RiskCheckActivity main = Robolectric.buildActivity(RiskCheckActivity.class).setup().get();
        shadowOf(main).receiveResult(tapWeiboRow(main), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "token1").putExtra("uid", "1001"));
        assertEquals(ValidationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(PrefsStore.getFlag(main, "weibo_is_open"));
        assertEquals("小明同学", PrefsStore.getSina(main));
        assertTrue(PrefsStore.getUserInfo(main).contains("\"hmacsha1Key\""));
    }

    @Test
    public void anInvalidTokenACancelAndAFailureEachClearTheBinding() {
        RiskCheckActivity main = Robolectric.buildActivity(RiskCheckActivity.class).setup().get();
        // An answer with a code but no access token counts as a failure, and the notice repeats
        // the code.
        failSignIn(main, Activity.RESULT_OK, new Intent().putExtra("uid", "1001").putExtra("code", "c1"),
                "登录失败\nObtained the code: c1");
        failSignIn(main, Activity.RESULT_CANCELED, null, "取消");
        failSignIn(main, Activity.RESULT_OK, null, "Auth exception : no authorization data returned");
        // None of the three failed sign-ins left a stored user record.
        assertTrue(PrefsStore.getUserInfo(main).isEmpty());
    }
}
