/*
 * Runs an action against a ParamStore and reports success or failure through Callback2, and ready
 * is a public flag.
 */
package app.session.handlers;

import ad.manager.ParamStore;

public abstract class StateController {

    public abstract void execute(ParamStore store, Callback2 callback);

    public boolean ready = false;

    public interface Callback2 {

        void onSuccess();

        void onFailure();
    }
}
