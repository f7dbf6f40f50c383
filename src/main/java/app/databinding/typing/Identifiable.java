/*
 * Contract for objects exposing an identifier of any type plus a text label.
 */
package app.databinding.typing;

public interface Identifiable {
    Object getId();

    String getLabel();
}
