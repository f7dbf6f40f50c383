// Stand-in for the recycler adapter library's load-more view (not served): only the type its callers name.
package app.binding.base.recycler.adapter.state;

public interface LoadMoreProvider {
}
