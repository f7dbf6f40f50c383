/*
 * Contract for objects that report an integer type code.
 */
package app.databinding.typing;

public interface Typed {
    int getType();
}
