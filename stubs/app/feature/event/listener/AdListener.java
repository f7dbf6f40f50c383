// Stand-in for the custom-layout holder type of the date/time picker library that the app bundles (not served): the picker takes it; nothing is called on it.
package app.feature.event.listener;

public interface AdListener {
}
