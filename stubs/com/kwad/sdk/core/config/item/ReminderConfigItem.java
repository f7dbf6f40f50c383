// Stand-in for a config item of the Kuaishou ad SDK (com.kwad), which is not served: the tree only
// creates it.
package com.kwad.sdk.core.config.item;

public class ReminderConfigItem {
}
