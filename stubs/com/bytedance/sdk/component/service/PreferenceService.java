// Stand-in for the missing part of the ad SDK: PreferenceService, with the members the tree's files use.
package com.bytedance.sdk.component.service;

public class PreferenceService {
}
