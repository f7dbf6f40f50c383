package app.session.handlers;

import ad.manager.ParamStore;

public abstract class StateController {

    public abstract void execute(ParamStore store, Callback2 callback);

    public boolean finished = false;

    public interface Callback2 {

        void onDone();

        void onCancel();
    }
}
