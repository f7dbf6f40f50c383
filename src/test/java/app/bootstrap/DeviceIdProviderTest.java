package app.bootstrap;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import app.cache2.KvStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    /** An older device whose telephony id is withheld takes its id from the next source, not from the hardware name alone. */
    @Test
    public void withoutTelephonyIdTheIdComesFromTheAndroidId() {
        Application app = RuntimeEnvironment.getApplication();
        String androidId = "5f2b7c9e1a3d4e60";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // an empty store of this test's own: the store is opened once a process, and no id is stored yet
        SharedPreferences store = ReflectionHelpers.getStaticField(KvStore.class, "prefs");
        ReflectionHelpers.setStaticField(KvStore.class, "prefs", app.getSharedPreferences("device_id_test", Context.MODE_PRIVATE));
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N);
        DeviceIdProvider provider = new DeviceIdProvider();
        try {
            provider.updateIdentity("", true); // the first call without an OAID is only counted
            provider.updateIdentity("", true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            ReflectionHelpers.setStaticField(KvStore.class, "prefs", store);
        }
        assertEquals(UUID.nameUUIDFromBytes(androidId.getBytes()).toString(), ReflectionHelpers.getField(provider, "uuid"));
    }
}
