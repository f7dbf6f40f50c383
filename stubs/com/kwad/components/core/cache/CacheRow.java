// Stand-in for the row type of the Kuaishou ad SDK's (com.kwad) ad cache database, which is not
// served: a record that gives its columns.
package com.kwad.components.core.cache;

import android.content.ContentValues;

public interface CacheRow {
    ContentValues toContentValues();
}
