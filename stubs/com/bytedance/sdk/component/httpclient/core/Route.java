// Stand-in for the missing part of the ad SDK: Route, with the members the tree's files use.
package com.bytedance.sdk.component.httpclient.core;

public class Route {
}
