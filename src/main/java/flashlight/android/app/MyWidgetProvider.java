/*
 * Adds to the small widget's behaviour a static way to push a finished RemoteViews to this
 * provider's own widgets.
 */
package flashlight.android.app;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

/** The regular widget: it does what the small one does, for its own component. */
public class MyWidgetProvider extends MyWidgetProviderSmall {

    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        // Updating by ComponentName replaces the views of every widget this provider owns, not
        // just one id.
        ComponentName myWidget = new ComponentName(context, MyWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        manager.updateAppWidget(myWidget, remoteViews);
    }
}
