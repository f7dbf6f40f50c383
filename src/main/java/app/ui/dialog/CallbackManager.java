/*
 * Keeps one shared instance that stores the latest Status and tells registered CompletionCallback
 * listeners whether it succeeded. A stored result is replayed on every later addListener, so a
 * late listener still hears about it.
 */
package app.ui.dialog;

import app.net.callback.CompletionCallback;
import app.model.Status;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackManager {

    private static CallbackManager instance;
    private Status result;
    private CopyOnWriteArrayList<CompletionCallback> listeners = new CopyOnWriteArrayList<>();

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        if (instance == null) {
            synchronized (CallbackManager.class) {
                if (instance == null) {
                    instance = new CallbackManager();
                }
            }
        }
        return instance;
    }

    public void dispatch(Status result) {
        if (result == null) return;

        this.result = result;

        for (CompletionCallback cb : listeners) {
            if (cb == null) continue;
            // Codes 0 and 2 count as success; anything else is reported as an error.
            if (!(result.code == 0 || result.code == 2)) {
                cb.onError(-1, result.message);
                continue;
            }
            cb.onSuccess();
        }
    }

    /**
     * Stores the result without notifying anyone; it is delivered on the next addListener.
     */
    public void setResult(Status result) {
        this.result = result;
    }

    public void addListener(CompletionCallback callback) {
        if (callback == null) return;
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
        // Notifies all listeners, not just the new one, so earlier listeners hear the result
        // again; before any result is stored, the null check in dispatch makes this do nothing.
        dispatch(result);
    }
}
