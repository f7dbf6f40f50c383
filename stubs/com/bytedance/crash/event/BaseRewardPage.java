// Stand-in for the crash-report SDK's event base (not served): an event that the host posts to the SDK; the host's
// flush event carries nothing.
package com.bytedance.crash.event;

public abstract class BaseRewardPage {
}
