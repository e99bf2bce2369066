package com.braralia.sense;

import android.content.Intent;

import com.braralia.sense.ui.IntroduceActivity;
import com.braralia.sense.ui.LoadActivity;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.SettingKeeper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunMakesAnAppIdStoresTheMenuAndOpensTheIntroductionThenTheMainScreen() {
        PrefsStore.setAppId("");
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        Intent next = nextStarted(load);
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsStore.getAppId().isEmpty());
        assertTrue(SettingKeeper.getMenuInfo().contains("\"email\""));
        assertTrue(PrefsStore.getFlag(load, "is_first_check"));

        LoadActivity again = Robolectric.buildActivity(LoadActivity.class).setup().get();
        assertEquals(RiskCheckActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}
