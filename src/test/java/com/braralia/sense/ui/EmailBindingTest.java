/*
 * Tests the email binding flow. EmailActivity checks the address shape and asks for confirmation
 * in a dialog, then opens ConfirmActivity. There the mailed code, read from the server, is
 * entered; this stores the user and flag and opens ValidationActivity, which starts the main
 * screen. A second test runs out the resend countdown. It then binds the address directly on the
 * server, so only the confirm screen's polling can notice it, and checks that the next screen
 * opens exactly once.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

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

public class EmailBindingTest extends AppTest {

    @Test
    public void addressIsConfirmedAndTheMailedCodeEnteredThenValidationStartsTheCheck() {
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        email.findViewById(R.id.agreement).performClick();
        assertEquals(WebActivity.class.getName(), nextStarted(email).getComponent().getClassName());
        // The input and button fields are used directly because the test is in the screen's
        // package.
        email.emailInput.setText("user@example.com");
        email.sendButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("user@example.com"));
        dialog.getButton(BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(email);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The extra name is spelled as the screens spell it; 0 is the value EmailActivity sends.
        assertEquals(0, next.getIntExtra("EmaiConfirm", -1));

        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, next).setup().get();
        confirm.codeInput.setText(server.codeFor("user@example.com"));
        confirm.findViewById(R.id.send).performClick();
        next = nextStarted(confirm);
        assertEquals(ValidationActivity.class.getName(), next.getComponent().getClassName());
        // Confirming stores the open flag and the user JSON from the server's answer, just as
        // bindEmail does.
        assertTrue(PrefsStore.getFlag(confirm, "email_is_open"));
        assertTrue(PrefsStore.getUserInfo(confirm).contains("\"email\":\"user@example.com\""));

        ValidationActivity validation = Robolectric.buildActivity(ValidationActivity.class, next).setup().get();
        validation.findViewById(R.id.begin_check).performClick();
        next = nextStarted(validation);
        assertEquals(RiskCheckActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("BIND"));
    }

    @Test
    public void onlyAddressesShapedNameAtDomainDotTopGetTheConfirmDialog() {
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class).setup().get();
        // These cover: empty, no @, no dot after the domain, nothing after the dot, a leading
        // hyphen, and a doubled @.
        String[] bad = {"", "user", "user@example", "user@example.", "-user@example.com", "user@@example.com"};
        for (String address : bad) {
            email.emailInput.setText(address);
            email.sendButton.performClick();
        }
        // Exactly one toast per bad address, and no dialog for any of them.
        assertEquals(bad.length, ShadowToast.shownToastCount());
        assertEquals(email.getString(R.string.right_mail), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Mixed case, digits, underscores, dots, hyphens, a plus sign and subdomains all pass the
        // check.
        for (String address : new String[] {"User_1@Example.CN", "a.b-c+d@mail.example.com"}) {
            email.emailInput.setText(address);
            email.sendButton.performClick();
            assertTrue(address, ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // The count is unchanged, so neither good address showed a toast.
        assertEquals(bad.length, ShadowToast.shownToastCount());
    }

    @Test
    public void resendIsOfferedAfterTheCountdownAndThePollAnswersOnceTheCodeIsAcceptedElsewhere() throws Exception {
        // nanoTime makes an address the shared server has never seen, so polls answer "not
        // activated" until the binding below.
        String address = "poll" + System.nanoTime() + "@example.com";
        PrefsStore.setEmail(App.getAppContext(), address);
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class,
                new Intent(App.getAppContext(), ConfirmActivity.class).putExtra("EmaiConfirm", 0)).setup().get();
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.info)).getText().toString().endsWith(address));
        // One second of looper time starts the countdown, so the label shows 60 and resending is
        // blocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(60)", confirm.resendButton.getText().toString());
        assertFalse(confirm.resendButton.isEnabled());
        // The countdown runs out while the polls answer that nothing was activated yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Real sleeps let the background polls answer. Each idle then runs those answers, none of
        // which may open a screen.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertTrue(confirm.resendButton.isEnabled());
        assertEquals("重新发送", confirm.resendButton.getText().toString());

        // Resending disables the button again and asks the server for a code. The wait ends once
        // the server holds one for this address.
        confirm.resendButton.performClick();
        assertFalse(confirm.resendButton.isEnabled());
        await(() -> server.codeFor(address) != null);
        // The binding happens outside this screen, so only the screen's poll can notice it and
        // move on.
        post("/1/account/email", "{\"code\":\"" + server.codeFor(address) + "\",\"email\":\"" + address + "\"}");
        Intent next = nextStarted(confirm);
        assertEquals(ValidationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(PrefsStore.getFlag(confirm, "email_is_open"));
        assertTrue(PrefsStore.getUserInfo(confirm).contains(address));
        assertTrue(confirm.isFinishing());
        // More rounds let any later poll answer arrive. A second answer must not open the
        // validation page again.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNull("the validation page opens once", shadowOf(confirm).getNextStartedActivity());
    }
}
