// Stand-in for the ad SDK's template engine (ugeno, not served): the state shared by the components of one built tree.
package com.bytedance.adsdk.ugeno.core.state;

public class StateTracker {
}
