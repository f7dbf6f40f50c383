/*
 * Picks the fragment to show from the items that ItemRegistry's shared instance creates. When
 * there are several items it returns an AdTabFragment; when there is one, it returns that item's
 * own fragment; when there are none, it throws a RuntimeException.
 */
package app.ui.adtab;

import androidx.fragment.app.Fragment;

import com.shared.strings.codec.StringDecoder;

import app.ui.tabs.dispatch.ItemRegistry;
import app.ui.tabs.dispatch.item.TabItem;

public final class FragmentFactory {
    public static final FragmentFactory INSTANCE = new FragmentFactory();

    private FragmentFactory() {
    }

    public final Fragment createFragment() {
        ItemRegistry.Companion companion = ItemRegistry.Companion;
        // createDefaultItems is called up to three times, so the emptiness check, the count and
        // element 0 each come from a separate call.
        if (companion.getInstance().createDefaultItems().isEmpty()) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 160));
        }
        // Several items get a tab container; a single item shows its own fragment directly.
        return companion.getInstance().createDefaultItems().size() > 1 ? new AdTabFragment() : ((TabItem) companion.getInstance().createDefaultItems().get(0)).getFragment();
    }
}
