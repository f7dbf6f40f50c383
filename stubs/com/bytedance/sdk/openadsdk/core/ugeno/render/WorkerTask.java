// Stand-in for the ad SDK's template list task (SDK internal, not served): run off the main thread when the list
// reaches its end, to bring more ads into it. The ad service that would serve them is not rebuilt: it brings none.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.thread.NamedRunnable;

public class WorkerTask extends NamedRunnable {
    public WorkerTask(BaseUgenoView owner, String name, BaseComponentView list) {
        super(name);
    }

    @Override
    public void run() {
    }
}
