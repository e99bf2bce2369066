/*
 * Covers binding a phone number. PhoneActivity accepts only an 11-character number and asks for
 * confirmation; ConfirmActivity then takes the texted code and, once it matches, opens
 * ValidationActivity and records the phone as bound. AppTest's server field gives the code sent to
 * a number through codeFor. await() polls until an answer from the background request has been
 * handled.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braralia.sense.App;
import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneBindingTest extends AppTest {

    @Test
    public void numberIsConfirmedThenAWrongCodeIsRefusedAndTheTextedOneBindsThePhone() {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        phone.phoneInput.setText("13800138000");
        // An 11-character number gets the confirm dialog. Its positive button opens
        // ConfirmActivity with EmaiConfirm set to 1.
        phone.sendButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(phone);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EmaiConfirm", -1));

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
        String code = server.codeFor("13800138000");
        // Picks a code that cannot be the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        confirm.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        confirm.findViewById(R.id.send).performClick();
        // The check is answered asynchronously, so the test waits for the refusal toast. The
        // screen then stays where it is.
        await(() -> "验证码错误,请重新输入.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());

        confirm.codeInput.setText(code);
        confirm.findViewById(R.id.send).performClick();
        assertEquals(ValidationActivity.class.getName(), nextStarted(confirm).getComponent().getClassName());
        // The right code turns the phone flag on and leaves the email flag off. The stored user
        // info JSON then holds the number as mobile.
        assertTrue(PrefsStore.getFlag(confirm, "phone_is_open"));
        assertFalse(PrefsStore.getFlag(confirm, "email_is_open"));
        assertTrue(PrefsStore.getUserInfo(confirm).contains("\"mobile\":\"13800138000\""));
    }

    @Test
    public void onlyElevenCharactersGetTheConfirmDialog() {
        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        // Ten and twelve characters are both refused with a toast, so two toasts are counted and
        // no dialog appears.
        for (String number : new String[] {"1380013800", "138001380001"}) {
            phone.phoneInput.setText(number);
            phone.sendButton.performClick();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(phone.getString(R.string.right_phone), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void phoneModeDoesNotPollForAnEmailAndResendsToThePhone() throws Exception {
        // A bound email gives email mode something to find, so a page opened here would show that
        // polling happened.
        bindEmail("user@example.com");
        // "139" plus the first 8 digits of nanoTime makes 11 characters that differ between runs.
        // For example, 123456789012 gives "13912345678".
        String number = "139" + String.valueOf(System.nanoTime()).substring(0, 8);
        PrefsStore.setPhone(App.getAppContext(), number);
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class,
                new Intent(App.getAppContext(), ConfirmActivity.class).putExtra("EmaiConfirm", 1)).setup().get();
        // EmaiConfirm 1 selects the phone title, and the info line names the stored number.
        assertEquals(confirm.getString(R.string.phone_title), ((TextView) confirm.findViewById(R.id.title)).getText());
        assertEquals("已发送验证码到" + number, ((TextView) confirm.findViewById(R.id.info)).getText().toString());
        // idleFor(62 s) runs the screen's delayed posts. The 30 short sleeps followed by idle()
        // let background answers reach the main looper and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The activated email would open the validation page in email mode.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // A resend asks the server again. Seeing a code recorded for the number shows it went to
        // the phone.
        confirm.resendButton.performClick();
        await(() -> server.codeFor(number) != null);
    }
}
