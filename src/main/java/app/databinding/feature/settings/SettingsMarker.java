/*
 * An interface with no methods, usable only as a type tag.
 */
package app.databinding.feature.settings;

public interface SettingsMarker {
}
