/*
 * Supplies a fixed label string and the R.drawable.pt5 icon resource as overrides of
 * PendingIntentProvider.
 */
package app.binding.generated.theme;

import com.common.strings.codec.StringDecoder;
import com.lql.wlqx.R;

public final class IconModule extends PendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 188);
    }

    @Override
    public int getIconRes() {
        return R.drawable.pt5;
    }
}
