/*
 * An interface with no methods, usable only as a type tag.
 */
package app.databinding.feature.extra;

public interface ExtraMarker {
}
