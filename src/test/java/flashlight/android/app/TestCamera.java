/*
 * Replaces Camera for the tests that name it as a shadow. open throws while failOpen is set, and
 * setParameters appends each flash mode to flashModes before the usual shadow behaviour. Both
 * fields are static, so tests must reset them.
 */
package flashlight.android.app;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Robolectric's camera that also records every flash mode set and can be told to fail to open. */
@Implements(Camera.class)
public class TestCamera extends ShadowCamera {

    static volatile boolean failOpen;
    /**
     * Synchronized because the strobe thread adds to it while the test thread reads it.
     */
    static final List<String> flashModes = Collections.synchronizedList(new ArrayList<String>());

    @Implementation
    protected static Camera open() {
        if (failOpen) {
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open();
    }

    @Implementation
    @Override
    protected void setParameters(Camera.Parameters parameters) {
        flashModes.add(parameters.getFlashMode());
        super.setParameters(parameters);
    }
}
