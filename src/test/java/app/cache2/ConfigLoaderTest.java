package app.cache2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Test
    public void initUrlWithoutPathGivesTheHostAndBase() {
        ConfigLoader.setOverseasUrl("/api/");
        assertEquals("127.0.0.1/api/", ConfigLoader.initUrl(RuntimeEnvironment.getApplication(), false, "127.0.0.1", ""));
    }
}
