/*
 * Builds DisclaimerActivity and checks that Accept is enabled only while the agreement box is
 * ticked. An accept then saves "accepted_v1" in the disclaimer preferences, starts MainActivity
 * and finishes the activity. Decline, and back, both finish the activity without setting the flag.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import com.dorrorio.lite.ui.DisclaimerActivity;
import com.dorrorio.lite.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The disclaimer lets the user on only once the box is ticked; declining closes the app. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {
    /**
     * Read after each action to see whether acceptance was saved. The flag stays false until an
     * enabled Accept is pressed.
     */
    private final SharedPreferences disclaimer = TestApp.context().getSharedPreferences("dorrorio_lite_disclaimer", 0);

    @Test
    public void acceptWaitsForTheTickThenSavesAndOpensMain() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(TestApp.shows(root, "1. Content & Media Responsibility"));
        assertTrue(TestApp.shows(root, "7. Acceptance of Terms"));
        // Clicks go to the label's parent, which is the button whose enabled state is checked.
        View accept = (View) TestApp.find(root, "Accept & Continue").getParent();
        CheckBox box = (CheckBox) TestApp.find(root, "I have read and agree");
        assertFalse(accept.isEnabled());

        // Pressed before the box is ticked, and again after ticking and unticking it: nothing happens.
        accept.performClick();
        box.performClick();
        assertTrue(accept.isEnabled());
        box.performClick();
        assertFalse(accept.isEnabled());
        accept.performClick();
        // None of the presses started an activity, finished the activity or saved the flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(disclaimer.getBoolean("accepted_v1", false));

        // Ticking the box a third time leaves it ticked, so Accept is now enabled.
        box.performClick();
        accept.performClick();
        assertTrue(disclaimer.getBoolean("accepted_v1", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineAndBackCloseTheAppWithoutAccepting() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ((CheckBox) TestApp.find(root, "I have read and agree")).performClick();
        ((View) TestApp.find(root, "Decline & Exit").getParent()).performClick();
        // Decline finishes the activity even with the box ticked, and starts nothing.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(disclaimer.getBoolean("accepted_v1", false));

        // A fresh activity is used for back, since the first one is already finishing.
        DisclaimerActivity again = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertFalse(disclaimer.getBoolean("accepted_v1", false));
    }
}
