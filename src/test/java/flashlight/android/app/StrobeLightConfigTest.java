/*
 * Checks the main screen, StrobeLightConfig, under Robolectric with TestCamera standing in for the
 * camera: start-up, torch, strobe, speed wheel, battery reading, info dialog, white screen, back
 * key, menu and lifecycle. The StrobeRunner singleton outlives each test, so tearDown clears
 * failOpen, asks the strobe to stop and waits for its thread to end. Otherwise a strobe left
 * running would keep a camera and post to the next test's activity. The strobe runs on a real
 * thread while main-thread work runs only when the looper is idled, so those tests poll with
 * waitFor.
 */
package flashlight.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import it.sephiroth.android.wheel.view.Wheel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestCamera.class)
public class StrobeLightConfigTest {

    /**
     * This is the same object the activity uses, because getInstance hands out one shared runner.
     */
    private final StrobeRunner runner = StrobeRunner.getInstance();

    @After
    public void tearDown() throws Exception {
        TestCamera.failOpen = false;
        runner.requestStop = true;
        // Returns at once when the strobe never started, since isRunning is already false.
        waitFor(() -> !runner.isRunning);
    }

    /** Waits for the strobe thread, then runs what it posted to the main thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about three seconds, idling the main looper each round
        // so that posts from the strobe thread run.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never came true within that time.
        assertTrue(condition.getAsBoolean());
        // A last idle runs anything posted just as the condition turned true, such as the strobe's
        // end notice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StrobeLightConfig start() {
        return Robolectric.buildActivity(StrobeLightConfig.class).setup().get();
    }

    private static int icon(StrobeLightConfig activity) {
        ImageView strobedash = activity.findViewById(R.id.strobedash);
        // getCreatedFromResId tells which drawable resource the image was set from.
        return shadowOf(strobedash.getDrawable()).getCreatedFromResId();
    }

    private static Intent battery(int level, int scale) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // A negative level builds an intent with no level or scale extras, which is the
        // missing-reading case.
        return level < 0 ? intent : intent.putExtra("level", level).putExtra("scale", scale);
    }

    private static void drag(View wheel, float fromX, float toX) {
        // Down, one move and up, all at y = 1 and time 0, make a single drag from fromX to toX.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 1, 0));
    }

    @Test
    public void mainScreenOpensWithItsViewsFontAndSounds() {
        StrobeLightConfig activity = start();

        assertTrue(activity.findViewById(R.id.wheel) instanceof Wheel);
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.type);
        assertSame(activity.type, ((TextView) activity.findViewById(R.id.TextView01)).getTypeface());
        assertSame(activity.type, ((TextView) activity.findViewById(R.id.battery)).getTypeface());
        // All three sound ids must be above zero.
        assertTrue(activity.move > 0 && activity.tik > 0 && activity.tikot > 0);
        // Starting the activity registers it as the controller of the shared runner.
        assertSame(activity, runner.controller);
        // The main screen opens its camera at start and keeps it open.
        assertFalse(shadowOf(activity.cam).isReleased());
    }

    @Test
    public void cameraThatFailsToOpenShowsToastAndClosesCleanly() {
        TestCamera.failOpen = true;
        ActivityController<StrobeLightConfig> controller =
                Robolectric.buildActivity(StrobeLightConfig.class).setup();

        // A failed open leaves cam null, and the activity still starts.
        assertNull(controller.get().cam);
        assertEquals(controller.get().getString(R.string.cam_open_fail),
                ShadowToast.getTextOfLatestToast());
        // The rest of the lifecycle must run with a null cam without throwing.
        controller.pause().stop().destroy();
    }

    @Test
    public void torchAndStrobeWorkAfterCameraFailedToOpen() throws Exception {
        TestCamera.failOpen = true;
        StrobeLightConfig activity = start();
        ToggleButton strobe = activity.findViewById(R.id.ToggleButton01);

        // The torch tries the camera again and, still failing, only shows the toast again.
        activity.findViewById(R.id.buttonFlashlight).performClick();
        assertNull(activity.cam);
        // There are two toasts: one from the failed open at start and one from this click.
        assertEquals(2, ShadowToast.shownToastCount());

        // The strobe opens its own camera, so it works once opening succeeds, even though the
        // activity holds none.
        TestCamera.failOpen = false;
        strobe.performClick();
        waitFor(() -> runner.isRunning);
        strobe.performClick();
        waitFor(() -> !runner.isRunning);
        assertFalse(strobe.isChecked());
    }

    @Test
    public void torchButtonTurnsTorchOnAndOff() {
        StrobeLightConfig activity = start();
        View torch = activity.findViewById(R.id.buttonFlashlight);

        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.cam.getParameters().getFlashMode());
        assertTrue(shadowOf(activity.cam).isPreviewing());
        // spool plays tikot when the torch turns on and tik when it turns off.
        assertTrue(shadowOf(activity.spool).wasResourcePlayed(R.raw.tikot));

        torch.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.cam.getParameters().getFlashMode());
        assertFalse(shadowOf(activity.cam).isPreviewing());
        assertTrue(shadowOf(activity.spool).wasResourcePlayed(R.raw.tik));
    }

    @Test
    public void strobeToggleStartsAndStopsTheFlashing() throws Exception {
        StrobeLightConfig activity = start();
        ToggleButton strobe = activity.findViewById(R.id.ToggleButton01);
        // Phases of 25 ms switch modes quickly, so both modes appear well within waitFor's three
        // seconds.
        runner.delay = 25;
        runner.delayoff = 25;
        // flashModes is static and the start itself may add to it, so it is cleared here to count
        // only this strobe's modes.
        TestCamera.flashModes.clear();

        strobe.performClick();
        assertEquals(R.drawable.strobeson, icon(activity));
        waitFor(() -> TestCamera.flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
                && TestCamera.flashModes.contains(Camera.Parameters.FLASH_MODE_OFF));
        // The loop is still running: changing modes alone does not end it.
        assertTrue(runner.isRunning);

        strobe.performClick();
        // The icon changes on the click itself; the thread stops later, at its next check of
        // requestStop.
        assertEquals(R.drawable.strobesoff, icon(activity));
        waitFor(() -> !runner.isRunning);
        assertFalse(strobe.isChecked());
    }

    @Test
    public void torchButtonStopsStrobeThenLightsReopenedCamera() throws Exception {
        StrobeLightConfig activity = start();
        ToggleButton strobe = activity.findViewById(R.id.ToggleButton01);
        View torch = activity.findViewById(R.id.buttonFlashlight);
        // Kept to compare with the camera the torch uses after the strobe.
        Camera first = activity.cam;
        strobe.performClick();
        waitFor(() -> runner.isRunning);

        torch.performClick();
        // The torch click only asks the strobe to stop; it does not wait for the thread.
        assertTrue(runner.requestStop);
        assertEquals(activity.getString(R.string.strobe_off), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.strobesoff, icon(activity));
        waitFor(() -> !runner.isRunning);
        assertFalse(strobe.isChecked());

        // The strobe released the first camera, so the torch opens another one.
        torch.performClick();
        assertTrue(shadowOf(first).isReleased());
        // The camera is a new object, so the activity opened the camera again rather than reusing
        // the released one.
        assertNotSame(first, activity.cam);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.cam.getParameters().getFlashMode());
        assertTrue(shadowOf(activity.cam).isPreviewing());
    }

    @Test
    public void strobeWithoutCameraShowsErrorAndUnchecksToggle() throws Exception {
        StrobeLightConfig activity = start();
        ToggleButton strobe = activity.findViewById(R.id.ToggleButton01);
        // Set after start, so the activity's own camera opened and only the strobe's open fails.
        TestCamera.failOpen = true;

        strobe.performClick();
        // The toggle stays checked until the end notice from the failed strobe runs on the main
        // thread.
        assertTrue(strobe.isChecked());
        waitFor(() -> !strobe.isChecked());
        assertEquals(activity.getString(R.string.nocamera), ShadowToast.getTextOfLatestToast());
        // errorMessage is expected to be empty again once its toast has been shown.
        assertEquals("", runner.errorMessage);
    }

    @Test
    public void wheelSetsStrobeSpeedAndHintsOnce() {
        StrobeLightConfig activity = start();
        View wheel = activity.findViewById(R.id.wheel);
        TextView number = activity.findViewById(R.id.TextView01);

        // From the middle to the right end: value 1, the slowest strobe.
        drag(wheel, wheel.getWidth() / 2f, wheel.getWidth());
        // The first move of the wheel shows the strobe_first hint.
        assertEquals(activity.getString(R.string.strobe_first), ShadowToast.getTextOfLatestToast());
        // Value 1 gives 500 ms for both on and off, against 250 ms at the middle value 0.
        assertEquals(500, runner.delay);
        assertEquals(500, runner.delayoff);
        // The shown number reads 0 at the slowest end.
        assertEquals("0", number.getText().toString());

        // Across the whole width to the left end: value -1, held at the fastest 25 ms.
        drag(wheel, wheel.getWidth(), 0);
        // Still one toast: the hint appears only for the first move.
        assertEquals(1, ShadowToast.shownToastCount());
        // Moving the wheel plays the move sound.
        assertTrue(shadowOf(activity.spool).wasResourcePlayed(R.raw.move));
        // Value -1 is held at 25 ms, the fastest setting.
        assertEquals(25, runner.delay);
        assertEquals(25, runner.delayoff);
        // At the fastest end the number reads 9.
        assertEquals("9", number.getText().toString());
    }

    @Test
    public void batteryShowsPercentAndLevelImageOnce() {
        // A sticky broadcast sent before start reaches the receiver as soon as it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(45, 50));
        StrobeLightConfig activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.battery);
        ImageView indicator = activity.findViewById(R.id.indicator);

        // A level of 45 on a scale of 50 is 90 percent, which also selects the ninety image.
        assertEquals("90%", text.getText().toString());
        assertEquals(R.drawable.ninety, shadowOf(indicator.getDrawable()).getCreatedFromResId());

        // The receiver unregistered itself after the first reading.
        activity.sendBroadcast(battery(5, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90%", text.getText().toString());
    }

    @Test
    public void batteryWithoutLevelShowsMinusOneAndNoImage() {
        // battery(-1, -1) leaves out both extras.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(-1, -1));
        StrobeLightConfig activity = start();
        shadowOf(Looper.getMainLooper()).idle();

        // With no extras the reading is -1, shown as -1%, and no level image is set.
        assertEquals("-1%", ((TextView) activity.findViewById(R.id.battery)).getText().toString());
        assertNull(((ImageView) activity.findViewById(R.id.indicator)).getDrawable());
    }

    @Test
    public void infoDialogOpensMarketSearchAndCloses() {
        StrobeLightConfig activity = start();

        // Button01main opens the info dialog.
        activity.findViewById(R.id.Button01main).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.Button01).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The dialog's first button opens a market search.
        assertEquals("market://search?q=pub:Sample+Apps", market.getDataString());

        dialog.findViewById(R.id.Button02).performClick();
        // The dialog's second button dismisses it.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whiteButtonStartsWhiteScreen() {
        StrobeLightConfig activity = start();

        activity.findViewById(R.id.button1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // button1 starts White.
        assertEquals(White.class.getName(), started.getComponent().getClassName());
        // The ad stand-in never loads an interstitial, so nothing else is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        White white = Robolectric.buildActivity(White.class, started).setup().get();
        View content = ((ViewGroup) white.findViewById(android.R.id.content)).getChildAt(0);
        // White's content must have a white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getBackground()).getColor());
    }

    @Test
    public void backStopsRunningStrobeOnceElseCloses() throws Exception {
        StrobeLightConfig activity = start();
        // Slow 500 ms phases keep the thread running through both back presses below.
        runner.delay = 500;
        runner.delayoff = 500;
        activity.findViewById(R.id.ToggleButton01).performClick();
        waitFor(() -> runner.isRunning);

        activity.onBackPressed();
        assertTrue(runner.requestStop);
        // The first back press while the strobe runs stops it and shows on_back_press instead of
        // closing the screen.
        assertEquals(activity.getString(R.string.on_back_press), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        // A second press before the thread ends shows no new toast and still does not close the
        // screen.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        waitFor(() -> !runner.isRunning);
        activity.onBackPressed();
        // Once the strobe has ended, back closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void optionsMenuInflatesActivityMain() {
        StrobeLightConfig activity = start();
        RoboMenu menu = new RoboMenu(activity);

        assertNotNull(activity.getActionBar());
        // onCreateOptionsMenu must return true, and the settings item must come from the inflated
        // menu.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(R.string.menu_settings),
                menu.findItem(R.id.menu_settings).getTitle().toString());
    }

    @Test
    public void stopResumeAndDestroyDoWhatTheCodeSays() {
        ActivityController<StrobeLightConfig> controller =
                Robolectric.buildActivity(StrobeLightConfig.class).setup();
        StrobeLightConfig activity = controller.get();
        ToggleButton strobe = activity.findViewById(R.id.ToggleButton01);
        // Checked directly, without a click, so no strobe starts; stopping the activity must still
        // clear the toggle.
        strobe.setChecked(true);

        // The screen must be in sticky immersive mode after setup.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        controller.pause().stop();
        // Stopping the activity asks the strobe to stop and unchecks the toggle.
        assertTrue(runner.requestStop);
        assertFalse(strobe.isChecked());

        // Read before destroy, so the test still holds the camera object afterwards.
        Camera cam = activity.cam;
        controller.destroy();
        // Destroy releases the activity's camera.
        assertTrue(shadowOf(cam).isReleased());
    }
}
