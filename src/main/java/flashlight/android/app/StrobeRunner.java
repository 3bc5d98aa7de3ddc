/*
 * Steers the camera flash from a worker thread through shared volatile fields: delay and delayoff
 * give the on and off times, requestStop ends the loop, and isRunning reports whether the loop is
 * active. One shared instance comes from getInstance, and controller must be set before run
 * because it supplies the error text and the handler for the end notice.
 */
package flashlight.android.app;

import android.hardware.Camera;

/**
 * The strobe: run on its own thread, it opens its own camera and switches the flash between torch
 * for delay ms and off for delayoff ms until requestStop is set. When it ends it posts
 * showMessage to the main screen, which shows errorMessage if there is one.
 */
public class StrobeRunner implements Runnable {

    private static StrobeRunner instance;

    public static synchronized StrobeRunner getInstance() {
        if (instance == null) {
            instance = new StrobeRunner();
        }
        return instance;
    }

    public StrobeLightConfig controller;

    public volatile boolean isRunning = false;
    public volatile boolean requestStop = false;

    // The wheel starts in its middle, value 0, which the main screen maps to 250 ms.
    public volatile int delay = 250;
    public volatile int delayoff = 250;

    public volatile String errorMessage = "";

    @Override
    public void run() {
        isRunning = true;
        // Both flags are reset on each run, so the shared instance can be started again after a
        // stop.
        requestStop = false;
        Camera cam = null;
        try {
            cam = Camera.open();
            Camera.Parameters p = cam.getParameters();
            // requestStop is read once per on/off cycle, so a stop takes up to delay + delayoff
            // ms: with 250 and 250, that is half a second.
            while (!requestStop) {
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                Thread.sleep(delay);
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cam.setParameters(p);
                Thread.sleep(delayoff);
            }
        } catch (Exception e) {
            // Any failure, whether from Camera.open, setParameters or an interrupted sleep, ends
            // the strobe with the nocamera text.
            errorMessage = controller.getString(R.string.nocamera);
        } finally {
            if (cam != null) {
                cam.release();
            }
        }
        isRunning = false;
        // Posted only after isRunning is false, so when the main thread handles the notice it
        // already sees the strobe as stopped.
        controller.mHandler.post(controller.mShowToastRunnable);
    }
}
