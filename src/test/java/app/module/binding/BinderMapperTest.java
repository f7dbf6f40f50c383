package app.module.binding;

import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import com.lql.wlqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BinderMapperTest {

    @Test
    public void refusesAViewWhoseTagIsAnotherLayouts() {
        View frame = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ssm, null);
        assertThrows(IllegalArgumentException.class,
                () -> new ModuleBinderMapper().getDataBinder(null, frame, R.layout.guv));
    }
}
