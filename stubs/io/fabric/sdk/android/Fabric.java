/*
 * Fabric.with here returns void, while the library's returns a Fabric instance.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/** Stand-in for the Fabric crash-reporting set-up, which no registry serves. It starts nothing. */
public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
