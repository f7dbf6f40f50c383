// Stand-in for the missing part of the ad SDK: RequestParams, with the members the tree's files use.
package com.bytedance.sdk.component.cache3;

public class RequestParams {
}
