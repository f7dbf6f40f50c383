/*
 * Declares a single no-argument open action for implementers to supply.
 */
package app.speech.listener;

public interface Openable {

    void open();
}
