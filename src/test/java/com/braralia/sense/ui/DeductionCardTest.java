/*
 * Checks the card the main screen's header shows for pending deductions. Email and mobile are
 * bound directly on the server, then the scanned main screen waits for the pending list to be
 * stored. Header taps show the card, and its buttons close it, move to the next deduction or
 * answer one. The last part stores a reordered list straight into PrefsStore to check how the
 * buttons change between deductions.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.models.Deduction;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The header's card of pending deductions. */
public class DeductionCardTest extends AppTest {

    private static String text(RiskCheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHeaderShowsPendingDeductionsOneAtATimeAndSendsTheAnswers() throws IOException {
        // Both bindings go straight to the server, not through the screens, before the main screen
        // is scanned.
        bindEmail("user@example.com");
        post("/1/account/mobile/verifycode", "{\"mobile\":\"13800138000\"}");
        post("/1/account/mobile", "{\"code\":\"" + server.codeFor("13800138000") + "\",\"mobile\":\"13800138000\"}");
        RiskCheckActivity a = RiskCheckTest.scanned().get();
        // The main screen fetches the pending list in the background; the test waits until the
        // stored copy holds d2. That copy is parsed and kept for the reordering at the end.
        await(() -> PrefsStore.getDeduction().contains("d2"));
        Deduction pending = new Gson().fromJson(PrefsStore.getDeduction(), Deduction.class);
        View card = a.findViewById(R.id.bb_squre), header = a.findViewById(R.id.check_center_container);
        header.performClick();
        await(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("你的邮箱密码已泄露，请尽快修改", text(a, R.id.bb_content));
        assertEquals("已修改密码", text(a, R.id.sure));
        assertEquals("稍后处理", text(a, R.id.cancel));
        // Closing leaves the card INVISIBLE, not GONE. The header is only clickable again once the
        // card is closed.
        a.findViewById(R.id.bb_close).performClick();
        await(() -> card.getVisibility() == View.INVISIBLE && header.isEnabled());

        header.performClick();
        await(() -> card.getVisibility() == View.VISIBLE);
        // Cancel skips to the next deduction rather than closing the card. That deduction offers
        // only the confirm button.
        a.findViewById(R.id.cancel).performClick();
        assertEquals("你的手机号公开在招聘网站上", text(a, R.id.bb_content));
        assertEquals(View.GONE, a.findViewById(R.id.cancel).getVisibility());
        a.findViewById(R.id.sure).performClick();
        // The answered deduction's item (e2) is the first of the second risk type.
        assertEquals(5, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Intent detail = nextStarted(a);
        assertEquals(RiskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra(RiskDetailActivity.RISK_TYPE_EXTRA, -1));
        assertEquals(0, detail.getIntExtra(RiskDetailActivity.CHILD_ID_EXTRA, -1));
        // Both answers were taken: the pending list fetched again is empty, and the card is gone.
        await(() -> "{\"deduction\":[]}".equals(PrefsStore.getDeduction()) && card.getVisibility() == View.INVISIBLE);
        assertTrue(header.isEnabled());

        // A two-answer deduction after a one-answer one offers both answers again.
        Collections.reverse(pending.getDeduction());
        // The reordered list is written straight to storage, without the server, so the header
        // reads it on its next tap.
        PrefsStore.setDeduction(new Gson().toJson(pending));
        header.performClick();
        await(() -> card.getVisibility() == View.VISIBLE);
        // A deduction with a single answer comes first, so cancel is hidden. Confirming it moves
        // to the two-answer deduction, which shows cancel again.
        assertEquals(View.GONE, a.findViewById(R.id.cancel).getVisibility());
        a.findViewById(R.id.sure).performClick();
        assertEquals("你的邮箱密码已泄露，请尽快修改", text(a, R.id.bb_content));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cancel).getVisibility());
    }
}
