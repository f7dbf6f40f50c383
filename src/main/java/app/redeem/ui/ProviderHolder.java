/*
 * Keeps the NavigationSession given at construction in a public final field, as an AppResources,
 * and declares no methods of its own.
 */
package app.redeem.ui;

import app.platform.common.AppResources;
import lib.feature.launch.session.NavigationSession;

public final class ProviderHolder implements AppResources {
    public final NavigationSession session;

    public ProviderHolder(NavigationSession session) {
        this.session = session;
    }
}
