// Stand-in for the recycler adapter library's default load-more view (not served).
package app.binding.base.recycler.adapter.state;

public class AdError2 implements LoadMoreProvider {
}
