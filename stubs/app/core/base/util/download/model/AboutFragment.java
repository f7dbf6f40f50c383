// Stand-in for the type of the payment SDK's account counter (not served): the members that
// the pay module calls on it.
package app.core.base.util.download.model;

public interface AboutFragment {
    void setFlag(boolean flag);

    void setRetryCount(int amount);

    int getCount();
}
