// Stand-in for the ad SDK's cross-process download listener type (an AIDL interface, not in the tree): what a
// controller registers with the download service of the SDK's other process.
package com.bytedance.sdk.openadsdk.core;

public interface IDownloadListener {
}
