// Stand-in for the recycler adapter library's load-more module (the served BaseRecyclerViewAdapterHelper 3.0.14's module needs its own adapter and load states): its load state and
// the load-more request, which moves the state to Loading.
package app.holder;

import app.state.LoadState;

public class AdSourceUtil {
    public LoadState state = LoadState.Complete;

    public void loadMore() {
        state = LoadState.Loading;
    }
}
