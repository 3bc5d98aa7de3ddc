/*
 * Checks both widget providers, the torch-toggling WidgetFlash activity and the rebuilding of the
 * regular widget, under Robolectric with a shadow AppWidgetManager. The shadow plays the
 * launcher's part: an update addressed to a provider is passed on to every widget id of that
 * provider. An update pushed by component, as MyWidgetProvider.pushWidgetUpdate does, therefore
 * changes the views the test reads.
 */
package flashlight.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.LauncherAppWidgetManager.class)
public class WidgetTest {

    /** The launcher's part: an update by provider reaches each of that provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class LauncherAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Resolves the provider to its widget ids and reuses the id-based update, which
            // replaces each widget's view.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The test creates widgets and reads their views through this shadow.
     */
    private final ShadowAppWidgetManager widgets =
            shadowOf(AppWidgetManager.getInstance(context));

    private void assertButtonOpensWidgetFlash(View widget) {
        widget.findViewById(R.id.widget_button).performClick();
        // The start is read from the application's shadow, because no activity hosts the widget.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetFlash.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void addedWidgetsShowButtonThatOpensWidgetFlash() {
        // Both providers must give the button the same target.
        for (Class<? extends AppWidgetProvider> provider :
                java.util.Arrays.asList(MyWidgetProvider.class, MyWidgetProviderSmall.class)) {
            // createWidget makes a new widget id with the widget_demo layout and runs the
            // provider's update for it.
            int id = widgets.createWidget(provider, R.layout.widget_demo);
            assertButtonOpensWidgetFlash(widgets.getViewFor(id));
        }
    }

    @Test
    public void startBroadcastRebuildsRegularWidgetAndOtherActionsDoNot() throws Exception {
        // A new view is built on each update, so comparing view objects tells a rebuild from no
        // update.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(MyWidgetProvider.class, R.layout.widget_demo);
        View before = widgets.getViewFor(id);

        // An unrelated action must leave the widget's view as the same object.
        context.sendBroadcast(new Intent("Stop"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, widgets.getViewFor(id));

        // Sends the widget button's own pending intent; after it the regular widget's view is
        // expected to change.
        MyWidgetProviderSmall.buildButtonPendingIntent(context).send();
        shadowOf(Looper.getMainLooper()).idle();
        View after = widgets.getViewFor(id);
        assertNotSame(before, after);
        // The rebuilt view still has a working button.
        assertButtonOpensWidgetFlash(after);
    }

    @Test
    public void widgetFlashTurnsTorchOnThenOff() {
        Activity first = Robolectric.buildActivity(WidgetFlash.class).setup().get();
        // The static field is read because the activity has finished while the camera stays open.
        Camera cam = WidgetFlash.cam;
        assertNotNull(cam);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
        assertTrue(shadowOf(cam).isPreviewing());
        // The activity finishes at once, with the torch on.
        assertTrue(first.isFinishing());

        Activity second = Robolectric.buildActivity(WidgetFlash.class).setup().get();
        // The second start finds cam set, so it turns the torch off, releases the camera and
        // clears the field.
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cam.getParameters().getFlashMode());
        assertTrue(shadowOf(cam).isReleased());
        assertNull(WidgetFlash.cam);
        assertTrue(second.isFinishing());
    }
}
