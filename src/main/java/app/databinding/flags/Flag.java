/*
 * Contract for a switch that reports whether it is turned on.
 */
package app.databinding.flags;

public interface Flag {
    boolean isEnabled();
}
