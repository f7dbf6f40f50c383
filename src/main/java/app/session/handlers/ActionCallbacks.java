/*
 * Base for session callbacks that adds request lifecycle hooks to SessionHandler, where only
 * onSuccess and onFailure must be implemented.
 */
package app.session.handlers;

import ad.manager.AdHost;
import ad.manager.AdRequest;

public abstract class ActionCallbacks extends SessionHandler {

    /**
     * Every other hook has an empty body, so a subclass overrides only the events it needs.
     */
    public void onCreate(AdRequest request) {
    }

    public abstract void onSuccess(AdRequest request);

    public abstract void onFailure(AdRequest request);

    public void onResume(AdRequest request) {
    }

    public void onPause(AdRequest request) {
    }

    public void onStart(AdRequest request) {
    }

    public void onDestroy(AdRequest request) {
    }

    public void onRetry(AdRequest request, AdHost host) {
    }
}
