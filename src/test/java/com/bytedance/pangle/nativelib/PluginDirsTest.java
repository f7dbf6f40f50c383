package com.bytedance.pangle.nativelib;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginDirsTest {

    @Test
    public void eachPluginVersionKeepsItsOwnManifest() {
        // the framework's host application is not set up here: the root directory is given directly
        ReflectionHelpers.setStaticField(PluginDirs.class, "rootDir", new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugins"));
        try {
            assertNotEquals(PluginDirs.getManifestPath("com.example.a", 1), PluginDirs.getManifestPath("com.example.b", 1));
        } finally {
            ReflectionHelpers.setStaticField(PluginDirs.class, "rootDir", null);
        }
    }
}
