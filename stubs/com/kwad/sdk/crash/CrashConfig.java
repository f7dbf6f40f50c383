// Stand-in for the crash module's settings of the Kuaishou ad SDK (com.kwad), which is not served:
// the keywords that pick out the SDK's own stack traces, which the SDK sets when it starts (never
// here), so there are none.
package com.kwad.sdk.crash;

public final class CrashConfig {
    private static final CrashConfig INSTANCE = new CrashConfig();
    private final String[] filterKeywords = new String[0];
    private final String[] excludeKeywords = new String[0];

    public static CrashConfig getInstance() {
        return INSTANCE;
    }

    public String[] getFilterKeywords() {
        return filterKeywords;
    }

    public String[] getExcludeKeywords() {
        return excludeKeywords;
    }
}
