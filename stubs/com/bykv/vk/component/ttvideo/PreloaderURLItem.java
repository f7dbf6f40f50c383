// Stand-in for the video engine's preload task (the engine is not served): what to cache, and who is told how the
// task went.
package com.bykv.vk.component.ttvideo;

public class PreloaderURLItem {
    private IPreLoaderItemCallBackListener listener;

    public PreloaderURLItem(String key, String videoId, long preloadSize, String[] urls, String cacheDir) {
    }

    public void setCallBackListener(IPreLoaderItemCallBackListener listener) {
        this.listener = listener;
    }

    IPreLoaderItemCallBackListener getCallBackListener() {
        return listener;
    }
}
