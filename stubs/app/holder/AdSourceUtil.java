// Stand-in for the recycler adapter library's load-more module (not served): its load state and
// the load-more request, which moves the state to Loading.
package app.holder;

import app.state.LoadState;

public class AdSourceUtil {
    public LoadState state = LoadState.Complete;

    public void loadMore() {
        state = LoadState.Loading;
    }
}
