/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.databinding5;

public interface DependencyMarker {
}
