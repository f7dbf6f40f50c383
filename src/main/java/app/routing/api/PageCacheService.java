/*
 * ARouter provider contract for a cache of pages held as Integer and String pairs: it appends at a
 * position with a cache size, replaces, removes by placement id, clears, and reports through a
 * PageListener.
 */
package app.routing.api;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import kotlin.Pair;

public interface PageCacheService extends IProvider {
    boolean isCacheEnabled();

    void appendPages(List<Pair<Integer, String>> list, int position, int cacheSize);

    void replacePages(List<Pair<Integer, String>> list);

    void removePage(String placementId);

    void clearCache();

    void setListener(PageListener listener);
}
