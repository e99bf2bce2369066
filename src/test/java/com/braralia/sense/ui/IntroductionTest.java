/*
 * Tests the introduction. The voice button starts and stops the clip, and leaving the screen
 * afterwards must not touch the stopped player. The next button opens the promise page, and its
 * own next button opens the main screen; each page finishes itself. The clip is registered with
 * Robolectric's media player shadow so it can actually play.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntroductionTest extends AppTest {

    @Test
    public void voiceClipTogglesThenNextLeadsThroughThePromiseToTheMainScreen() {
        // ShadowMediaPlayer can only prepare sources it was told about. The clip's resource URI is
        // registered here with a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.braralia.sense/" + R.raw.a),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<IntroduceActivity> controller = Robolectric.buildActivity(IntroduceActivity.class).setup();
        IntroduceActivity intro = controller.get();
        intro.findViewById(R.id.voice).performClick();
        // The player is a private field, so it is read through reflection.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(intro, "player").isPlaying());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.voice_tag).getVisibility());
        intro.findViewById(R.id.voice).performClick();
        MediaPlayer stopped = ReflectionHelpers.getField(intro, "player");
        assertFalse(stopped.isPlaying());
        // Leaving the screen then does not stop the reset player again, which a device refuses.
        shadowOf(stopped).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // Any further state change on the stopped player would now fail the test, so pause and
        // resume must leave it alone.
        controller.pause().resume();

        intro.findViewById(R.id.next).performClick();
        Intent next = nextStarted(intro);
        assertEquals(IntroducePromiseActivity.class.getName(), next.getComponent().getClassName());
        // The introduction finishes itself, so back does not return to it.
        assertTrue(intro.isFinishing());

        IntroducePromiseActivity promise = Robolectric.buildActivity(IntroducePromiseActivity.class, next).setup().get();
        promise.findViewById(R.id.next).performClick();
        Intent main = nextStarted(promise);
        assertEquals(RiskCheckActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(promise.isFinishing());
    }
}
