/*
 * Keeps a template description and its resource files in a local cache directory, and answers
 * WebView resource requests from those files. initialize runs on a background thread in a fixed
 * order: load the saved template JSON when memory holds none, re-check that its resources verify,
 * then compare it with the template built from config and, if that one is newer, adopt it, save it
 * and delete stale files. The static templateInfo holder is shared by every path, and
 * templateValid decides whether interceptRequest serves any file at all.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.cache;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.AdExpressHelper;
import com.bytedance.sdk.component.adexpress.cache.TemplateResourceCache;
import com.bytedance.sdk.component.adexpress.image.ResourceTypes;
import com.bytedance.sdk.component.adexpress.vf.model.TemplateData;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import textcodec.runtime.decoding.impl.secondary.SecondaryStringDecoder;

public class TemplateCacheManager extends TemplateResourceCache {

  private static volatile TemplateCacheManager instance;
  /**
   * Static, so it is shared by all instances; null until loaded from disk or accepted by
   * checkUpdate, and reset to null by clearTemplate.
   */
  private static AtomicReference<TemplateInfo> templateInfo = new AtomicReference<>(null);
  /**
   * Lets only one checkUpdate run at a time; it is cleared on each early return and at the normal
   * end.
   */
  private AtomicBoolean updating = new AtomicBoolean(false);
  /**
   * Written only by refreshValidity; getResourceFile returns null while it is false.
   */
  private AtomicBoolean templateValid = new AtomicBoolean(false);

  /**
   * Double-checked locking; because the field is volatile, other threads see a fully built
   * instance.
   */
  public static TemplateCacheManager getInstance() {
    if (instance == null) {
      synchronized (TemplateCacheManager.class) {
        if (instance == null) {
          instance = new TemplateCacheManager();
        }
      }
    }
    return instance;
  }

  private void loadLocalTemplate() {
    FileInputStream fis = null;
    try {
      // Returns early when a template is already in memory, so a newer one set by checkUpdate is
      // never replaced by the older file on disk.
      if (templateInfo.get() != null) {
        return;
      }
      File cacheDir = this.getCacheDir();
      File templateTxt = new File(cacheDir, SecondaryStringDecoder.decode(new byte[]{}, 19));
      long length = templateTxt.length();
      // A missing file reports length 0, so both a missing file and an empty file leave
      // templateInfo null.
      if (length > 0 && templateTxt.exists() && templateTxt.isFile()) {
        byte[] buf = new byte[(int) length];
        fis = new FileInputStream(templateTxt);
        fis.read(buf);
        String data = new String(buf, StringDecoder.decode(new byte[]{}, 14));
        JSONObject json = new JSONObject(data);
        TemplateInfo tInfo = TemplateInfo.fromJson2(json);
        templateInfo.set(tInfo);
      }
    } catch (Throwable e) {
      LogUtils.log(SecondaryStringDecoder.decode(new byte[]{}, 237), SecondaryStringDecoder.decode(new byte[]{}, 196),
              e);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (IOException e2) {
          LogUtils.logThrowable(e2);
        }
      }
    }
  }

  public static void preloadTemplate(TemplateCacheManager m) {
    m.loadLocalTemplate();
  }

  /**
   * Deletes the files listed by the current template, which may be null, then forgets it.
   */
  public void clearTemplate() {
    TemplateResourceCache.deleteTemplateFiles(getCacheDir(), templateInfo.get(),
            SecondaryStringDecoder.decode(new byte[]{}, 111));
    templateInfo.set(null);
  }

  public boolean isTemplateValid() {
    return templateValid != null && templateValid.get();
  }

  public void initialize() {
    ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 220)) {
      @Override
      public void run() {
        try {
          preloadTemplate(TemplateCacheManager.this);
          // Validity is checked after loading and before the update, so checkUpdate compares
          // against the template that was restored from disk.
          refreshValidity();
          checkUpdate();
        } catch (Throwable e) {
        }
      }
    });
  }

  public void checkUpdate() {
    try {
      if (updating.get()) {
        return;
      }
      updating.set(true);
      TemplateInfo tInfo = new TemplateInfo(AppContextHolder.getInstance().getConfig(2));
      TemplateInfo oldInfo = templateInfo.get();
      if (!tInfo.isValid()) {
        updating.set(false);
        return;
      }
      // Any candidate that is not newer than the held template ends the update with nothing
      // changed.
      if (!TemplateResourceCache.isVersionNewerThan(oldInfo, tInfo.getVersion())) {
        updating.set(false);
        return;
      }
      // Clearing the WebView pools is posted to the AdStats handler rather than run on this worker
      // thread.
      AdStats.getHandler().post(new Runnable() {
        @Override
        public void run() {
          WebViewPool.getInstance().clearPools();
        }
      });
      List<TemplateData.Resource> ress = getNewResources(tInfo, oldInfo);
      boolean shouldUpdate = ress != null;
      // A null list counts as a failed update: nothing is saved, but refreshValidity still runs
      // for the template already held.
      if (ress == null) {
        updating.set(false);
      }
      // The new template is adopted and written to disk only when all its resources verify; only
      // after that are the stale files in the list deleted.
      if (shouldUpdate && isResourcesValid(tInfo.getResources())) {
        templateInfo.set(tInfo);
        TemplateResourceCache.saveTemplateJson(getCacheDir(), templateInfo.get(),
                StringDecoder.decode(new byte[]{}, 178));
        deleteStaleResources(ress);
      }

      refreshValidity();
      updating.set(false);
    } catch (Throwable e) {

    }
  }

  /**
   * With no valid template in memory, templateValid keeps its previous value.
   */
  public void refreshValidity() {
    TemplateInfo tInfo = templateInfo.get();
    if (tInfo != null && tInfo.isValid()) {
      boolean resourceValid = isResourcesValid(tInfo.getResources());
      // clearTemplate removes the files and nulls templateInfo, so later lookups return null.
      if (!resourceValid) {
        clearTemplate();
      }

      templateValid.set(resourceValid);
    }
  }

  public void clearCache() {
    try {
      clearTemplate();
      File cacheDir = getCacheDir();
      if (cacheDir != null && cacheDir.exists()) {
        // When the cache dir has a parent, the whole parent is deleted, which also removes its
        // other children.
        if (cacheDir.getParentFile() != null) {
          FileUtils.delete(cacheDir.getParentFile());
        } else {
          FileUtils.delete(cacheDir);
        }
      }
    } catch (Throwable e) {
      LogUtils.logThrowable(e);
    }
  }

  private static volatile File cacheDir;

  @Override
  public File getCacheDir() {
    // Built lazily; if building fails the field stays null and the next call tries again.
    if (cacheDir == null) {
      try {
        File parentDir = AdExpressHelper.getRootDir();
        File templateDir = new File(parentDir, StringDecoder.decode(new byte[]{}, 236));
        templateDir = new File(templateDir, SecondaryStringDecoder.decode(new byte[]{}, 251));
        templateDir.mkdirs();
        cacheDir = templateDir;
      } catch (Throwable e) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, 158),
                SecondaryStringDecoder.decode(new byte[]{}, 139), e);
      }
    }

    return cacheDir;
  }

  /**
   * type is the request URL passed in by interceptRequest, matched against each resource's type
   * string.
   */
  private File getResourceFile(String type) {
    File ressFile = null;
    if (!isTemplateValid()) {
      return null;
    }
    TemplateInfo tInfo = templateInfo.get();
    if (tInfo == null) {
      return null;
    }
    for(TemplateData.Resource res : tInfo.getResources()) {
      if (res.getType() == null || !res.getType().equals(type)) {
        continue;
      }
      // The cached file is named by the digest of the type, and its content digest must equal the
      // resource's path value.
      String fName = CodecUtils.digest(res.getType());
      File f = new File(getCacheDir(), fName);
      String fMd5 = CodecUtils.fileDigest(f);
      if (res.getPath() != null && res.getPath().equals(fMd5)) {
        ressFile = f;
      }
      // Stops at the first resource whose type matches, so a digest mismatch returns null even if
      // a later entry has the same type.
      break;
    }
    return ressFile;
  }

  public WebResourceResponse interceptRequest(WebView webView, ResourceTypes.ResponseType type, String url) {
    WebResourceResponse result = null;
    try {
      if (TextUtils.isEmpty(url)) {
        return null;
      }

      if (type == ResourceTypes.ResponseType.UNSUPPORTED) {
        return null;
      }

      File target = getResourceFile(url);
      if (target == null) {
        return null;
      }

      // The opened stream is handed to the WebResourceResponse, which reads it for the WebView.
      result = new WebResourceResponse(
              type.getType(),
              StringDecoder.decode(new byte[]{}, 3),
              new FileInputStream(target)
      );
    } catch (Throwable e) {
      // Errors, such as the file vanishing before it is opened, are logged and null is returned.
      LogUtils.log(SecondaryStringDecoder.decode(new byte[]{}, 142), SecondaryStringDecoder.decode(new byte[]{}, 240),
              e);
    }

    return result;
  }
}
