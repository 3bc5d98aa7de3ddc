/*
 * Each start flips the torch. The static cam holds the state, with null meaning off, so the open
 * camera outlives the finished activity and is released by the next start.
 */
package flashlight.android.app;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Opened by the widget's button, with no screen of its own: toggles the camera torch and
 * finishes. The camera stays open between the two starts while the torch is on.
 */
public class WidgetFlash extends Activity {

    static Camera cam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A null cam means the torch is off, so this start opens the camera and lights it.
            if (cam == null) {
                cam = Camera.open();
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                cam.setParameters(p);
                // Some devices light the torch only with a running preview, which needs a target.
                cam.setPreviewTexture(new SurfaceTexture(0));
                cam.startPreview();
            } else {
                Camera.Parameters p = cam.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                cam.setParameters(p);
                cam.stopPreview();
                // The camera is released and the field nulled, so the next start opens it afresh.
                cam.release();
                cam = null;
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getString(R.string.cam_open_fail),
                    Toast.LENGTH_LONG).show();
        }
        // The activity finishes in every case, the failing one included, so no screen of its own
        // ever stays up.
        finish();
    }
}
