/*
 * Holds the DatePickerHelper given at construction, as an AdListener, and declares no methods of
 * its own.
 */
package app.redeem.ui;

import app.feature.event.listener.AdListener;

public final class ConfigHolder implements AdListener {
    public final DatePickerHelper source;

    public ConfigHolder(DatePickerHelper source) {
        this.source = source;
    }
}
