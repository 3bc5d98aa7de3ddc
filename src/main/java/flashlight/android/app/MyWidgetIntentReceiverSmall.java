/*
 * Does the same job as the other receiver: on a "Start" broadcast it rebuilds widget_demo with
 * widget_button opening WidgetFlash with "widget" set to 1. It sends the result to
 * MyWidgetProviderSmall.pushWidgetUpdate, which applies it to every instance of the small widget.
 */
package flashlight.android.app;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

public class MyWidgetIntentReceiverSmall extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than "Start" leaves the widget untouched.
        if (intent.getAction().equals("Start")) {
            onUpdate(context);
            Log.v("toggle_widget", "onReceive  ");
        }
    }

    private void onUpdate(Context context) {
        Log.v("toggle_widget", "onUPDATE is being called");
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_demo);
        Intent configIntent = new Intent(context, WidgetFlash.class);
        configIntent.putExtra("widget", 1);

        Log.v("toggle_widget", "STARTING NOW   ");
        // Extras do not count toward matching, so FLAG_UPDATE_CURRENT puts the "widget" extra into
        // an existing matching PendingIntent.
        PendingIntent configPendingIntent = PendingIntent.getActivity(
                context, 0, configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_button,
                configPendingIntent);

        // Sending the views to the small provider is the only difference from the other receiver.
        MyWidgetProviderSmall.pushWidgetUpdate(
                context.getApplicationContext(), remoteViews);

    }
}
