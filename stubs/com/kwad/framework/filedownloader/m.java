// Stand-in for the download listener of the file-download library that the Kuaishou ad SDK
// (com.kwad) ships under scrambled names, which is not served: c is told when a task ends (its
// status, vW(), says how), a when it fails with an error.
package com.kwad.framework.filedownloader;

public class m {
    public void c(a_2 task) {
    }

    public void a(a_2 task, Throwable th) {
    }
}
