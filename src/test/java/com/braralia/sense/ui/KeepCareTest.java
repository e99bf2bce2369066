/*
 * Tests the keep-care setting. For a bound user, a tap on the row turns it on at the server and in
 * PrefsStore. A new settings screen then shows the stored state. A tap on the switch asks in a
 * dialog before turning it off, and confirming sends the off value. Without a bound account, a tap
 * only shows a toast.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;
import android.view.View;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class KeepCareTest extends AppTest {

    @Test
    public void theRowTurnsKeepCareOnAndATapOnTheSwitchAsksBeforeTurningItOff() throws Exception {
        UserInfo user = bindEmail("care@example.com");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View row = setting.findViewById(R.id.keep_care);
        assertFalse(setting.keepCareSwitch.isChecked());
        // The switch turns on only after the server's answer arrives, which is why the test waits
        // for it.
        row.performClick();
        await(() -> setting.keepCareSwitch.isChecked());
        assertEquals("1", server.keepCareOf(user.getId()));
        assertTrue(PrefsStore.getFlag(setting, "KEEP_CARE_OPEN"));

        // A fresh screen shows the value stored in PrefsStore, not the server's.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(again.keepCareSwitch.isChecked());
        // A tap on the switch itself does what a tap on its row does: it asks first.
        tap(again.keepCareSwitch);
        // The switch stays on until the dialog is answered.
        assertTrue(again.keepCareSwitch.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !again.keepCareSwitch.isChecked());
        assertEquals("0", server.keepCareOf(user.getId()));
        assertFalse(PrefsStore.getFlag(again, "KEEP_CARE_OPEN"));
    }

    @Test
    public void withoutABoundAccountNothingIsSent() {
        // No bindEmail here, so no user is stored; the row only shows the hint toast.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.keep_care).performClick();
        assertEquals(setting.getString(R.string.care_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.keepCareSwitch.isChecked());
    }
}
