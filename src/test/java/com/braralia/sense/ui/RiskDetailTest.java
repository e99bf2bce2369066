/*
 * Tests RiskDetailActivity as opened from the rows of a scanned main screen: previews, advice,
 * deleting a preview, the map toggle and ignoring an item. Ignored items move to RemindActivity
 * and RemindDetailActivity, which are also tested. open() taps a row and builds the detail from
 * the intent it started; every later screen is likewise built from the intent its predecessor
 * started. The h1000dp qualifier gives a tall screen, so more list rows are laid out as children
 * that getChildAt can reach.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.baidu.mapapi.map.MapView;
import com.braralia.sense.models.CheckItem;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.braralia.sense.ui.RiskCheckTest.confirm;
import static com.braralia.sense.ui.RiskCheckTest.scanned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result detail, and the reminders, where an ignored item goes. */
@org.robolectric.annotation.Config(qualifiers = "h1000dp")
public class RiskDetailTest extends AppTest {

    /** Taps the item row at that flat position of the main screen's list and opens the detail it asks for. */
    private static RiskDetailActivity open(RiskCheckActivity a, int flat, int group) {
        ((ViewGroup) a.findViewById(R.id.check_list)).getChildAt(flat).findViewById(R.id.wrap).performClick();
        // The row starts the detail for a result with request code 5.
        assertEquals(5, shadowOf(a).getNextStartedActivityForResult().requestCode);
        Intent next = nextStarted(a);
        // The risk type index is the group. Both rows used here hold their group's first item, so
        // the child index is 0.
        assertEquals(group, next.getIntExtra(RiskDetailActivity.RISK_TYPE_EXTRA, -1));
        assertEquals(0, next.getIntExtra(RiskDetailActivity.CHILD_ID_EXTRA, -1));
        return Robolectric.buildActivity(RiskDetailActivity.class, next).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowOpensItsDetailWithPreviewsAdviceAndPreviewDeletion() throws IOException {
        bindEmail("user@example.com");
        RiskCheckActivity a = scanned().get();
        // The list: the header, then 个人信息泄露 with e1, then 位置信息泄露 with e4.
        RiskDetailActivity d = open(a, 2, 0);
        assertEquals("邮箱 user@example.com 与密码出现在泄露的论坛数据中", text(d, R.id.title));
        assertEquals(View.GONE, d.findViewById(R.id.tag).getVisibility());
        // Two previews are shown. The delete button is visible on page 0 and hidden on page 1.
        assertEquals(2, d.previewPager.getAdapter().getCount());
        d.previewPager.setCurrentItem(1);
        assertEquals(View.GONE, d.deleteButton.getVisibility());
        d.previewPager.setCurrentItem(0);
        assertEquals(View.VISIBLE, d.deleteButton.getVisibility());

        // The advice is loaded asynchronously, so the test waits for it.
        await(() -> "尽快修改该邮箱及使用相同密码的账号的密码，并开启两步验证。".equals(text(d, R.id.advice_content)));
        d.findViewById(R.id.advice_ly).performClick();
        // The advice row opens SuggestionActivity with the case source and the risk type name.
        Intent suggestion = nextStarted(d);
        assertEquals(SuggestionActivity.class.getName(), suggestion.getComponent().getClassName());
        assertEquals("网络安全周报", suggestion.getStringExtra("case_source"));
        assertEquals("个人信息泄露", suggestion.getStringExtra("risk_type"));

        d.findViewById(R.id.deal).performClick();
        // The self-delete choice only shows a tip toast. Deleting the current preview and
        // confirming sends DELETE_ITEM.
        ShadowDialog.getLatestDialog().findViewById(R.id.self_delete).performClick();
        assertEquals(d.getString(R.string.self_delete_tip), ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.deal).performClick();
        d.deleteButton.performClick();
        confirm();
        Intent deleted = nextStarted(d);
        assertEquals("DELETE_ITEM", deleted.getAction());
        // The main screen it opens shows the server's report: the item opened again offers only the other preview.
        RiskCheckActivity fresh = Robolectric.buildActivity(RiskCheckActivity.class, deleted).setup().get();
        // Waits until the server's report shows one preview left under the first catalog.
        await(() -> PrefsStore.getReport(fresh).getContent().get(0).getCatalogs().get(0).getPreviews().size() == 1);
        RiskDetailActivity again = open(fresh, 2, 0);
        // Only p2 remains, and the delete button stays hidden for it.
        assertEquals("p2", again.previewId);
        assertEquals(View.GONE, again.deleteButton.getVisibility());
        await(() -> again.previewPager.getAdapter().getCount() == 1);
    }

    @Test
    public void mapToggleAndIgnoreMovesTheItemToTheRemindersWhereItsDetailOpens() throws IOException {
        bindEmail("user@example.com");
        ActivityController<RiskCheckActivity> main = scanned();
        RiskCheckActivity a = main.get();
        // Flat position 4 is the location item, under group 1.
        RiskDetailActivity d = open(a, 4, 1);
        MapView map = d.findViewById(R.id.map);
        // The title row toggles the map. Once open, it holds one overlay at latitude 31.2397,
        // matched to within 1e-9.
        d.findViewById(R.id.title_ly).performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
        await(() -> map.getMap().getOverlays().size() == 1);
        assertEquals(31.2397, map.getMap().getOverlays().get(0).getPosition().latitude, 1e-9);
        d.findViewById(R.id.title_ly).performClick();
        assertEquals(View.GONE, map.getVisibility());

        // Ignoring asks with ignore_one_message. Confirming sends IGNORE_ITEM back to the running
        // main screen through newIntent, and the count drops to 1.
        d.findViewById(R.id.ignore).performClick();
        assertEquals(d.getString(R.string.ignore_one_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Intent back = nextStarted(d);
        assertEquals("IGNORE_ITEM", back.getAction());
        main.newIntent(back);
        assertEquals("发现 1 项风险", text(a, R.id.status));
        assertEquals(1, PrefsStore.getReport(a).getContent().size());

        a.findViewById(R.id.remind).performClick();
        RemindActivity r = Robolectric.buildActivity(RemindActivity.class, nextStarted(a)).setup().get();
        ListView list = r.findViewById(R.id.inform_list);
        // Row 1 shows the risk type and the address separated by two spaces. Clicking it opens
        // reminder index 0, one below the row number.
        assertEquals("位置信息泄露  上海市黄浦区南京东路附近", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = nextStarted(r);
        assertEquals(0, detail.getIntExtra("REMIND_ITEM_POSITON", -1));
        RemindDetailActivity rd = Robolectric.buildActivity(RemindDetailActivity.class, detail).setup().get();
        assertEquals("上海市黄浦区南京东路附近", text(rd, R.id.title));
        assertEquals(1, rd.previewPager.getAdapter().getCount());
        await(() -> "关闭发布内容时的定位，删除带有住址信息的照片。".equals(text(rd, R.id.advice_content)));
        // The picture opens the image viewer with the URL of preview p5.
        rd.findViewById(R.id.pic).performClick();
        assertTrue(nextStarted(rd).getStringExtra("IMAGE_SHOW_URL").endsWith("/images/previews/p5.png"));
    }

    @Test
    public void missingDataLeavesTheDetailsEmptyAndARestoredReminderKeepsItsPreview() throws IOException {
        bindEmail("user@example.com");
        RiskCheckActivity a = scanned().get();
        // An item index past the stored list, while the item's own suggestion is shown.
        PrefsStore.flag = true;
        Intent stale = new Intent(a, RiskDetailActivity.class)
                .putExtra(RiskDetailActivity.RISK_TYPE_EXTRA, 0).putExtra(RiskDetailActivity.CHILD_ID_EXTRA, 9);
        assertEquals("", text(Robolectric.buildActivity(RiskDetailActivity.class, stale).setup().get(), R.id.advice_content));
        PrefsStore.flag = false;
        // An answer without previews empties the pager.
        RiskDetailActivity d = open(a, 2, 0);
        // An answer with an id but no previews empties the pager.
        new PreviewsLoadCallback(d).onResponse(new Gson().fromJson("{\"id\":\"e1\"}", CheckItem.class));
        assertEquals(0, d.previewPager.getAdapter().getCount());

        // A stored reminder without its risk type id; the screen turned while its request may be out.
        PrefsStore.setRemind("{\"reminderItems\":[{\"checkItem\":{\"id\":\"e1\",\"previews\":"
                + "[{\"id\":\"p1\",\"comeFrom\":\"某论坛\"}]}}]}");
        // Position 0 of the stored reminders.
        Intent remind = new Intent(a, RemindDetailActivity.class).putExtra("REMIND_ITEM_POSITON", 0);
        ActivityController<RemindDetailActivity> rd = Robolectric.buildActivity(RemindDetailActivity.class, remind).setup();
        // recreate() rebuilds the screen. The pager is then awaited until it holds two previews,
        // and the source line shows "from" followed by comeFrom.
        rd.recreate();
        await(() -> rd.get().previewPager.getAdapter().getCount() == 2);
        assertEquals(d.getString(R.string.from) + "某论坛", text(rd.get(), R.id.source_content));
    }
}
