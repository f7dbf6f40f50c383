package app.core.ui.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

/**
 * An app widget of the program: it names itself with [label] and builds its views with
 * [buildViews]; each update that the widget host asks for puts those views on every placed
 * instance of the widget.
 */
abstract class WidgetProvider : AppWidgetProvider() {

    abstract val label: String

    abstract fun buildViews(context: Context): RemoteViews

    abstract fun createClickIntent(context: Context): PendingIntent?

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
    }
}
