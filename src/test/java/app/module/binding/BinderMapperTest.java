package app.module.binding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.lql.wlqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.component.TabItemView;
import app.ui.tabs.dispatch.binding.TabItemBinding;

@RunWith(RobolectricTestRunner.class)
public class BinderMapperTest {

    @Test
    public void tabItemIsBoundThroughTheRootMapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TabItemView item = new TabItemView(activity);
        item.setText("Today");
        item.setTextColors(R.color.ewq);
        item.setImageResource(new ColorDrawable(Color.RED));
        activity.setContentView(item);
        shadowOf(Looper.getMainLooper()).idle();

        TabItemBinding binding = DataBindingUtil.getBinding(item.getChildAt(0));
        assertEquals("Today", binding.textView.getText().toString());
    }
}
