// Stand-in for the JS bridge's pending call record (not served): what a bridge was built with.
package com.bytedance.sdk.component.cache3;

public class Request2 {
}
