/*
 * Tests the map and image pages. The map page places one marker at the latitude and longitude
 * extras and centres the map there. The image page loads a picture from the stub server and zooms
 * when pinched. A short tap closes the page. Touches are built as multi-pointer MotionEvents and
 * sent to the image view.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.NetUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapAndImageTest extends AppTest {

    @Test
    public void theMapMarksAndCentresTheGivenPlace() {
        // The coordinates arrive as double extras and are compared with delta 0, so they must come
        // through unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("lat", 39.9).putExtra("lng", 116.4);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // Idling runs map work the screen posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.map)).getMap();
        assertEquals(1, baiduMap.getOverlays().size());
        assertEquals(39.9, baiduMap.getOverlays().get(0).getPosition().latitude, 0);
        assertEquals(116.4, baiduMap.getOverlays().get(0).getPosition().longitude, 0);
        assertEquals(39.9, baiduMap.getMapStatus().target.latitude, 0);
    }

    @Test
    public void theImageLoadsAPinchZoomsItAndATapCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putExtra("IMAGE_SHOW_URL", NetUtil.baseUrl + "/images/previews/p1.png");
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        ImageView image = show.findViewById(R.id.show_view);
        // The progress bar disappears when loading ends; a drawable set then shows the load
        // worked.
        await(() -> show.progressBar.getVisibility() == View.GONE);
        assertTrue(image.getDrawable() != null);
        float before = scale(image);

        long down = SystemClock.uptimeMillis();
        // A two-finger pinch outwards. Each of the four moves shifts both fingers 15 px apart on
        // each axis. The span grows from (200, 200), about 283 px, to (320, 320), about 453 px:
        // 1.6 times wider.
        touch(image, down, MotionEvent.ACTION_DOWN, 60, 100);
        // The pointer index goes into the action's index bits, so this marks pointer 1, the second
        // finger, going down.
        touch(image, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 100, 260, 300);
        for (int step = 1; step <= 4; step++) {
            touch(image, down, MotionEvent.ACTION_MOVE, 60 - 15 * step, 100 - 15 * step, 260 + 15 * step, 300 + 15 * step);
        }
        // The second finger lifts at its final position, then the first lifts alone.
        touch(image, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 40, 320, 360);
        touch(image, down, MotionEvent.ACTION_UP, 0, 40);
        assertTrue(scale(image) > before);
        // The pinch must not count as a tap.
        assertFalse(show.isFinishing());

        // A new down time starts a fresh gesture, a short tap at (160, 200), which closes the
        // page.
        long tap = SystemClock.uptimeMillis();
        touch(image, tap, MotionEvent.ACTION_DOWN, 160, 200);
        touch(image, tap, MotionEvent.ACTION_UP, 160, 200);
        assertTrue(show.isFinishing());
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Only the horizontal scale of the image matrix is read; a pinch that zooms raises it.
        return values[Matrix.MSCALE_X];
    }

    /** One touch event of the pointers at the given x, y pairs, through the view as the window hands it on. */
    private static void touch(View view, long downTime, int action, float... xy) {
        // Coordinates come in x, y pairs, so 4 values make 2 pointers; an odd trailing value is
        // dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 to count-1 match their indices, which the index bits in POINTER_DOWN
            // and POINTER_UP refer to.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The remaining arguments are zero meta and button state, precision 1 on both axes, and
        // zero device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        // Unlike AppTest.tap, this goes to the view itself, and coordinates are in the view's own
        // space.
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
