/*
 * Abstract SessionHandler for sending requests, where a subclass implements the begin, send and
 * end callbacks plus sendRequest and can use the public controller field.
 */
package app.session.handlers;

import ad.manager.AdHost;
import ad.manager.AdRequest;

public abstract class RequestHandler extends SessionHandler {

    public abstract void onBegin(AdRequest request);

    public abstract void onSend(AdRequest request, AdHost sendClient);

    public abstract void sendRequest(String endpoint, String method, String content, String contentType);

    public abstract void onEnd();

    public StateController controller;
}
