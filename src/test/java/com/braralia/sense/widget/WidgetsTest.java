/*
 * Tests three custom widgets through real screens and layouts. FS_Switch flips on a tap with a
 * frame-by-frame thumb slide, and on a drag released past the middle of travelRange. It stays put
 * on a long still press and reports each change once. The stop-service dialog is a BottomDialog
 * that sits at the bottom across the screen width. The preview image takes its height from its
 * drawable's aspect, and the detail scroll view turns down moves that are mostly sideways. The
 * touch helpers send events to onInterceptTouchEvent for a VerticalScrollView and to
 * dispatchTouchEvent otherwise.
 */
package com.braralia.sense.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.ui.LoadActivity;
import com.braralia.sense.ui.LockScreenSetting;
import com.braralia.sense.ui.SettingActivity;
import com.braralia.sense.utils.DeviceDisplay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetsTest extends AppTest {

    private static boolean touch(View view, int action, float x, long at) {
        // The y value is fixed at 10, since the switch gestures only move along x.
        return touch(view, action, x, 10, at);
    }

    private static boolean touch(View view, int action, float x, float y, long at) {
        // Every event has a down time of 0, so at alone sets each event's time. The gap between
        // events is what separates the 20 ms tap from the 1000 ms press.
        MotionEvent event = MotionEvent.obtain(0, at, action, x, y, 0);
        return view instanceof VerticalScrollView ? ((VerticalScrollView) view).onInterceptTouchEvent(event)
                : view.dispatchTouchEvent(event);
    }

    private static void settle() {
        // One second on the clock lets any thumb animation finish before the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void switchTogglesOnATapThroughItsFramesAndOnADragPastTheMiddle() {
        LockScreenSetting screen = Robolectric.buildActivity(LockScreenSetting.class).setup().get();
        FS_Switch toggle = screen.findViewById(R.id.lock_switch);
        assertFalse(toggle.isChecked());
        List<Boolean> changes = new ArrayList<>();
        toggle.setOnCheckedChangeListener((button, on) -> changes.add(on));

        // Out past the middle and back short of it: stays off, no change reported.
        touch(toggle, MotionEvent.ACTION_DOWN, 2, 0);
        // The thumb goes a full travelRange out, then back to x 8, only 6 px from the start. On
        // release it is short of the middle, so it snaps back to 0.
        touch(toggle, MotionEvent.ACTION_MOVE, 2 + toggle.travelRange, 100);
        touch(toggle, MotionEvent.ACTION_MOVE, 8, 200);
        touch(toggle, MotionEvent.ACTION_UP, 8, 300);
        settle();
        assertFalse(toggle.isChecked());
        assertEquals(0f, toggle.thumbX, 0f);
        assertTrue(changes.isEmpty());

        touch(toggle, MotionEvent.ACTION_DOWN, 2, 0);
        // Released at 70% of travelRange, which is past the middle, so it settles checked with the
        // thumb at the far end.
        touch(toggle, MotionEvent.ACTION_MOVE, 2 + toggle.travelRange * 0.7f, 200);
        touch(toggle, MotionEvent.ACTION_UP, 2 + toggle.travelRange * 0.7f, 300);
        settle();
        assertTrue(toggle.isChecked());
        assertEquals(toggle.travelRange, toggle.thumbX, 0f);
        assertEquals(List.of(true), changes);

        // A tap slides the thumb frame by frame, then reports the change once.
        touch(toggle, MotionEvent.ACTION_DOWN, 5, 0);
        touch(toggle, MotionEvent.ACTION_UP, 5, 20);
        // A single idle runs only the frames that are due now, which catches the thumb mid-slide
        // while the state still reads checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toggle.thumbX > 0 && toggle.thumbX < toggle.travelRange && toggle.isChecked());
        settle();
        assertFalse(toggle.isChecked());
        assertEquals(List.of(true, false), changes);

        // A long press that never moves leaves it as it is, whatever an earlier drag chose.
        touch(toggle, MotionEvent.ACTION_DOWN, 5, 0);
        touch(toggle, MotionEvent.ACTION_UP, 5, 1000);
        settle();
        assertFalse(toggle.isChecked());
        assertEquals(List.of(true, false), changes);
    }

    @Test
    public void stopServiceDialogSitsAtTheBottomWithTheScreenWidth() {
        // Reset, so the width check below cannot pass on a value left over from an earlier test.
        DeviceDisplay.screenWidth = 0;
        Robolectric.buildActivity(LoadActivity.class).setup();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.delete_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomDialog && dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(settings.getResources().getDisplayMetrics().widthPixels, params.width);
        assertTrue(params.width > 0);
    }

    @Test
    public void previewImageFollowsItsAspectAndTheDetailScrollLeavesSidewaysMoves() {
        LockScreenSetting context = Robolectric.buildActivity(LockScreenSetting.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        ImageView pic = inflater.inflate(R.layout.risk_detail_previews, null).findViewById(R.id.pic);
        pic.setImageDrawable(new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        // A 400 by 200 drawable at an exact width of 600 px gives a height of 600 × 200 / 400 =
        // 300, which is within the 1000 px limit.
        pic.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, pic.getMeasuredHeight());

        // The view under test is the parent of content in the detail layout, and touch uses its
        // intercept method only if it is a VerticalScrollView.
        View scroll = (View) inflater.inflate(R.layout.activity_risk_detail, null)
                .findViewById(R.id.content).getParent();
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 200);
        assertFalse(touch(scroll, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // A plain ScrollView would take this move: it goes 60 px down, but farther sideways.
        assertFalse(touch(scroll, MotionEvent.ACTION_MOVE, 250, 70, 10));
        // A fresh down resets the gesture. A move of 10 px across and 60 px down is then taken as
        // a vertical scroll.
        touch(scroll, MotionEvent.ACTION_DOWN, 100, 10, 0);
        assertTrue(touch(scroll, MotionEvent.ACTION_MOVE, 110, 70, 20));
    }
}
