// Stand-in for the ad SDK's template engine (ugeno, not served): shown each template node before its component is made.
package com.bytedance.adsdk.ugeno.animation;

public interface NodeInterceptor {
    void inspect(ComponentTree.TreeNode node);

    void intercept(ComponentTree.TreeNode node);
}
