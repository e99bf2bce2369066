/*
 * Tests the feedback page. The type is picked from a choice dialog, the text is posted, and a
 * result dialog is answered. A successful post is checked by reading what the server recorded for
 * the bound user, and its dialog closes the page. Blank text sends nothing. A post to a port
 * nobody listens on shows the failure dialog and keeps the page open.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.NetUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends AppTest {

    /** Waits for the dialog with that message and presses its button. */
    private static void answer(FeedbackActivity activity, int message) {
        // The dialog appears only after the network answer. The wait also matches the message, so
        // an older dialog still counted as latest is not taken by mistake.
        AlertDialog[] dialog = new AlertDialog[1];
        await(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && dialog[0].isShowing()
                && activity.getString(message).equals(String.valueOf(shadowOf(dialog[0]).getMessage())));
        dialog[0].getButton(BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal the button click posted, so the dialog is shown as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog[0].isShowing());
    }

    @Test
    public void theChosenTypeAndTextArePostedAndTheSuccessDialogClosesThePage() throws Exception {
        UserInfo user = bindEmail("user@example.com");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.choose).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        // Picking an option closes the choice dialog and writes the option's label into the type
        // field.
        choice.findViewById(R.id.feedback_check).performClick();
        assertFalse(choice.isShowing());
        assertEquals(feedback.getString(R.string.feedback_check),
                ((TextView) feedback.findViewById(R.id.type)).getText().toString());
        feedback.contentEdit.setText("检测太慢");
        feedback.findViewById(R.id.commit).performClick();
        answer(feedback, R.string.feedback_success);
        // The server keeps each user's feedback texts as a list, so exactly one post arrived.
        assertEquals("[检测太慢]", server.feedbacksOf(user.getId()).toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void blankTextSendsNothingAndAFailedPostShowsTheFailureDialog() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Text that is only spaces and a newline counts as blank. No dialog, not even the failure
        // one, appears.
        feedback.contentEdit.setText("  \n ");
        feedback.findViewById(R.id.commit).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // The port is bound, then released when the try block ends. Nothing listens on it
        // afterwards, so the post fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NetUtil.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        feedback.contentEdit.setText("无法连接");
        feedback.findViewById(R.id.commit).performClick();
        answer(feedback, R.string.feedback_failed);
        // Unlike the success dialog, the failure dialog leaves the page open for another try.
        assertFalse(feedback.isFinishing());
    }
}
