// Stand-in for the recycler adapter library's load-more view (the served BaseRecyclerViewAdapterHelper 3.0.14's default view is final, so it can't take this name): only the type its callers name.
package app.binding.base.recycler.adapter.state;

public interface LoadMoreProvider {
}
