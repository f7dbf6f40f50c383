/*
 * An interface with no methods, usable only as a type tag.
 */
package app.databinding.feature.tools;

public interface ToolsMarker {
}
