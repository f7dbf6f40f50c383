/*
 * Declares remote operations in Kotlin suspend form: each call takes a Continuation, returns
 * Object, and resumes with settings or an integer for a package.
 */
package app.data.store.quota;

import kotlin.coroutines.Continuation;

import app.data.store.PackageEntry;

public interface RemoteDataSource {
    void setRetryCount(int retryCount);

    Object fetchSettings(Continuation<? super PackageEntry> continuation);

    Object uploadRecord(String packageName, boolean incrementUsage, Continuation<? super Integer> continuation);

    Object queryCount(String packageName, Continuation<? super Integer> continuation);
}
