/*
 * Abstract SessionHandler whose subclasses handle attaching a request to an AdHost, detaching it
 * and releasing it.
 */
package app.session.handlers;

import ad.manager.AdHost;
import ad.manager.AdRequest;

public abstract class ProgressHandler extends SessionHandler {

    public abstract void onAttach(AdRequest request, AdHost adHost);

    public abstract void onDetach(AdRequest request);

    public abstract void onRelease(AdRequest request);
}
