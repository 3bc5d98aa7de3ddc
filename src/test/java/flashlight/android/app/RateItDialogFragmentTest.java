/*
 * Drives RateItDialogFragment through real starts of the main screen under Robolectric, finding
 * the fragment by its rate_it tag after each start. Every test begins with an empty preference
 * file, so counts start at zero. startUntilDue makes four starts that must not prompt and returns
 * the dialog from the fifth.
 */
package flashlight.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateItDialogFragmentTest {

    private StrobeLightConfig activity;

    /** Starts the main screen and answers its rate dialog, or null when none is shown. */
    private AlertDialog start() {
        activity = Robolectric.buildActivity(StrobeLightConfig.class).setup().get();
        DialogFragment fragment =
                (DialogFragment) activity.getFragmentManager().findFragmentByTag("rate_it");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private AlertDialog startUntilDue() {
        // i runs from 1 to 4, giving the four starts below the threshold of five.
        for (int i = 1; i < 5; i++) {
            assertNull(start());
        }
        return start();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsOnTheFifthStartAndNeverOnceDeclined() {
        AlertDialog dialog = startUntilDue();
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.rate_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(activity.getString(R.string.rate_never),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Each of these starts would prompt if only the count, already at 5 or more, decided;
        // seeing no dialog shows that the disabled flag wins.
        for (int i = 0; i < 5; i++) {
            assertNull(start());
        }
    }

    @Test
    public void rateNowOpensStorePageAndEndsPrompt() {
        click(startUntilDue(), DialogInterface.BUTTON_POSITIVE);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The id is the package name of the app under test.
        assertEquals("market://details?id=flashlight.android.app", store.getDataString());
        for (int i = 0; i < 5; i++) {
            assertNull(start());
        }
    }

    @Test
    public void remindLaterCountsAgain() {
        click(startUntilDue(), DialogInterface.BUTTON_NEUTRAL);

        // After the reset the count starts at zero again, so there are four quiet starts and a
        // prompt on the fifth.
        assertNotNull(startUntilDue());
    }
}
