/*
 * A Runnable that retries opening a span's URL with whatever activity the AdManager holds when it
 * runs.
 */
package app.config.xml;

import app.report.AdManager;

public class LinkRetryTask implements Runnable {
    public final LinkSpan span;

    public LinkRetryTask(LinkSpan span) {
        this.span = span;
    }

    @Override
    public void run() {
        // The activity is fetched at run time and is not checked for null here.
        AdSourceUtil.openLink(AdManager.getManager().getActivity(), span.url);
    }
}
