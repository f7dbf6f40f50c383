/*
 * An interface with no methods, usable only as a type tag.
 */
package app.databinding.feature.core;

public interface CoreMarker {
}
