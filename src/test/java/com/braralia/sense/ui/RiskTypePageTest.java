/*
 * Checks that the suggestion-type row in settings starts SuggestionTypeActivity, that the page
 * shows its title string, and that its left header button finishes it.
 */
package com.braralia.sense.ui;

import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RiskTypePageTest extends AppTest {

    @Test
    public void theSettingsRowOpensTheRiskTypePageWhichGoesBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.suggestion_type).performClick();
        // The page is built from the intent that the row's click started, so it gets the same
        // extras a real launch would.
        SuggestionTypeActivity page = Robolectric.buildActivity(SuggestionTypeActivity.class, nextStarted(settings))
                .setup().get();
        assertEquals(page.getString(R.string.suggestion_type), ((TextView) page.findViewById(R.id.title)).getText());
        page.findViewById(R.id.left).performClick();
        assertTrue(page.isFinishing());
    }
}
