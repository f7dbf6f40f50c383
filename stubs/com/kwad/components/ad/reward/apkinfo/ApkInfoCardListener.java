// Stand-in for the app-info card listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// of the text that the card's button shows, with the download's progress.
package com.kwad.components.ad.reward.apkinfo;

public interface ApkInfoCardListener {
    void updateStartText(String text, int progress);
}
