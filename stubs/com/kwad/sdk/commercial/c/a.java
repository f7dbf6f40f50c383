// Stand-in for the base of the Kuaishou ad SDK's (com.kwad) commercial log messages, which is not
// served under this name: a JSON model.
package com.kwad.sdk.commercial.c;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class a extends BaseJsonModel {
}
