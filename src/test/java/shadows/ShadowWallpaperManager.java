// Robolectric 4.18.1's own shadow of WallpaperManager names a class of a later SDK
// (android.app.wallpaper.WallpaperDescription) and can't be loaded on SDK 35; this one takes its
// place under the tests: no live wallpaper is set.
package shadows;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }
}
