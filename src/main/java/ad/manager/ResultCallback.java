/*
 * Lets a caller get a success or a failure signal from an operation.
 */
package ad.manager;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
