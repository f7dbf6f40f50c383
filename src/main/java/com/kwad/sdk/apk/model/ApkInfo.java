/*
 * Holds the description of one downloadable package as a JSON-mapped record: where to fetch it,
 * its checksum, name, size, identity fields and a completed flag. Equality and hashing both look
 * only at appId, pkgName and version, so two records that differ only in URL, md5 or size count as
 * the same package. isValid checks that the fields needed to fetch and verify a download are
 * present, and toString lists every field for logging.
 */
package com.kwad.sdk.apk.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.StringUtils2;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

@KsJson
public class ApkInfo extends BaseJsonModel {
   public String pkgName;

   public String packageUrl;
   public String md5;
   public String appName;
   public int packageType;

   public int loadType;
   public long fileSize;
   public String appId;
   public String version;
   public boolean completed;

   public final long getFileSize() {
      return fileSize;
   }

   public final void setFileSize(long fileSize) {
      this.fileSize = fileSize;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         ApkInfo other = (ApkInfo)obj;
         // Only the three identity fields take part; packageUrl, md5, appName, sizes and flags are
         // ignored.
         return StringUtils2.isEquals(this.appId, other.appId) && StringUtils2.isEquals(this.pkgName, other.pkgName) && StringUtils2.isEquals(this.version, other.version);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      StringBuilder str = new StringBuilder();
      // The hash is taken from the same three fields equals compares, joined with separators so
      // that, for example, appId "ab" with pkgName "c" does not collide with appId "a" with
      // pkgName "bc".
      str.append(this.appId).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 175))
            .append(this.pkgName).append(oo0oOoOO.oo0oOoOO(new byte[]{}, 199))
            .append(this.version);
      // StringBuilder writes a null field as the text "null", so the joined string is empty only
      // when all parts are empty; in that case the identity hash is used instead.
      return android.text.TextUtils.isEmpty(str.toString()) ? super.hashCode() : str.toString().hashCode();
   }

   /**
    * appName, pkgName and fileSize are not required; a record lacking any of appId, packageUrl,
    * version or md5 is rejected.
    */
   public final boolean isValid() {
      return !android.text.TextUtils.isEmpty(this.appId) && !android.text.TextUtils.isEmpty(this.packageUrl) && !android.text.TextUtils.isEmpty(this.version) && !android.text.TextUtils.isEmpty(this.md5);
   }

   @Override
   @NonNull
   public String toString() {
      StringBuilder str = new StringBuilder(oo0oOoOO
                      .oo0oOoOO(new byte[]{}, 137)).append(this.appId)
              .append('\'')
              .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 181))
              .append(this.md5).append('\'')
              .append(OO.oo0oOoOO(new byte[]{}, 152))
              .append(this.appName).append('\'')
              .append(OO.oo0oOoOO(new byte[]{}, 23))
              .append(this.fileSize)
              .append(OO.oo0oOoOO(new byte[]{}, 138))
              .append(this.packageUrl).append('\'')
              .append(OO.oo0oOoOO(new byte[]{}, 115))
              .append(this.version).append('\'')
              .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 31))
              .append(this.pkgName).append('\'')
              .append(OO.oo0oOoOO(new byte[]{}, 135))
              .append(this.loadType)
              .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 105))
              .append(this.packageType)
              .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 8));
      str.append(this.completed);
      str.append('}');
      return str.toString();
   }
}
