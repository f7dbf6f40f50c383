// Stand-in for the template (TK) dialog's model of the Kuaishou ad SDK (com.kwad), which is not
// served: what the dialog shows for how long.
package com.kwad.components.core.webview.tachikoma.dialog;

public class TachikomaDialogModel {
    /** How long the dialog shows, in milliseconds. */
    public long duration;
}
