package app.binding.generated

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import app.core.ui.widget.provider.WidgetProvider

/** The app widgets that the app offers, registered at start; a widget is found by its label. */
object WidgetManager {

    private val widgets = mutableListOf<WidgetProvider>()

    fun register(widget: WidgetProvider): WidgetManager = apply { widgets.add(widget) }

    /** Whether the widget of this id has an instance placed on the home screen. */
    fun hasActiveWidget(context: Context, widgetId: String): Boolean {
        val widget = widgets.firstOrNull { it.label == widgetId } ?: return false
        val provider = ComponentName(context, widget.javaClass)
        return AppWidgetManager.getInstance(context).getAppWidgetIds(provider).isNotEmpty()
    }
}
