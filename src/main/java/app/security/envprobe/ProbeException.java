/*
 * Checked exception that carries only a message; it declares no fields or extra behavior.
 */
package app.security.envprobe;

/**
 * 探测异常
 */
public class ProbeException extends Exception {
    public ProbeException(String message) {
        super(message);
    }
}
