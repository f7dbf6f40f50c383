/*
 * Adds six abstract request lifecycle callbacks to SessionHandler's value store and logging, and a
 * concrete subclass must implement every one of them.
 */
package app.session.handlers;

import ad.manager.AdRequest;

public abstract class LifecycleHandler extends SessionHandler {

    public abstract void onOpen(AdRequest request);

    public abstract void onData(AdRequest request);

    public abstract void onShow(AdRequest request);

    public abstract void onClose(AdRequest request);

    public abstract void onFinish(AdRequest request);

    public abstract void onLoad(AdRequest request);
}
