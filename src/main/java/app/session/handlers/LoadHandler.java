/*
 * Abstract SessionHandler that a subclass completes with ready, progress and completion callbacks
 * for a request.
 */
package app.session.handlers;

import ad.manager.AdRequest;

public abstract class LoadHandler extends SessionHandler {

    public abstract void onReady(AdRequest request);

    public abstract void onProgress(AdRequest request);

    public abstract void onComplete(AdRequest request);
}
