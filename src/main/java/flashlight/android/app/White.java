/*
 * Shows the white layout as its only content; the main screen's button1 starts it.
 */
package flashlight.android.app;

import android.app.Activity;
import android.os.Bundle;

/** The white screen light: a plain white screen that fills the display. */
public class White extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.white);
    }
}
