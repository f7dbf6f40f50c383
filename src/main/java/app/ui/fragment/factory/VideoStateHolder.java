/*
 * Holds a video Fragment and two LiveData streams of untyped video state.
 */
package app.ui.fragment.factory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

public interface VideoStateHolder {
    Fragment getVideoFragment() throws RuntimeException;

    LiveData<Object> getVideoState();

    LiveData<Object> getVideoStateLive();
}
