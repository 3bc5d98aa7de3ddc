/*
 * Drives the small widget. On each update it binds widget_button to open WidgetFlash with no
 * extras and applies one shared set of views to each given widget id. One static helper builds a
 * broadcast PendingIntent with the "Start" action that both receivers check for. The other pushes
 * prepared views to all instances of this provider by ComponentName, which is how
 * MyWidgetIntentReceiverSmall uses it.
 */
package flashlight.android.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class MyWidgetProviderSmall extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_demo);
        Intent onClickedIntent = new Intent(context, WidgetFlash.class);
        // Flag 0 returns any existing PendingIntent for the same target and request code 0
        // unchanged. Because extras do not count toward matching, it can be the one the receivers
        // made, still carrying widget=1.
        PendingIntent pi=PendingIntent.getActivity(context, 0,
                onClickedIntent,
                0);
        updateViews.setOnClickPendingIntent(R.id.widget_button, pi);
        // The same RemoteViews goes to every id, and an empty array updates nothing.
        for (int i = 0; i < appWidgetIds.length; i++) {
            appWidgetManager.updateAppWidget(appWidgetIds[i], updateViews);

        }
    }

    public static PendingIntent buildButtonPendingIntent(Context context) {

        // The intent has an action but no target component, so only receivers registered for
        // "Start" get it.
        Intent intent = new Intent();
        intent.setAction("Start");
        // With FLAG_UPDATE_CURRENT an existing PendingIntent takes this intent's extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        // This updates every instance of this provider at once, not a chosen id.
        ComponentName myWidget = new ComponentName(context, MyWidgetProviderSmall.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }
}
