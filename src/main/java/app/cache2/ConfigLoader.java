/*
 * Builds a request URL from a host and a path on top of a base URL chosen by device region.
 * initUrl stores the application context, lets selectUrl pick the base URL, then has resolveUrl
 * join host, base URL and path. selectUrl prefers URLs given through setDomesticUrl or
 * setOverseasUrl. Otherwise it loads a primary and a backup URL from an encrypted asset through
 * fetchUrlPair, whose file name and key both come from getCachedConfig. All state is static and
 * shared, so the setters must run before initUrl to affect its result.
 */
package app.cache2;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import com.protect.strings.runtime.StringDecoder;

import app.util.strings.helper.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

public class ConfigLoader {
   private static String domesticUrl = "";
   private static String cachedBackupUrl;
   /**
    * Set by initUrl; readAsset, assetExists and getCachedConfig dereference it, so none of them
    * may run before the first initUrl.
    */
   private static Context appContext;
   private static String overseasUrl;
   /**
    * Replaced with the selectUrl result on every initUrl call, so the value from the static
    * initializer only lasts until then.
    */
   private static String baseUrl;
   private static String cachedPrimaryUrl;
   /**
    * Becomes true only after fetchUrlPair returns a pair; while it stays false, each selectUrl
    * call that reaches the fallback reads the asset again.
    */
   private static boolean pairLoaded;

   private static final String logTag = StringDecoder.decode(new byte[]{}, 222);
   private static final String logKey = StringDecoder.decode(new byte[]{}, 203);

   private static final String assetName = StringDecoder.decode(new byte[]{}, 24);
   private static final String urlKey = ByteStringDecoder.decode(new byte[]{}, 49);
   public static final  String defaultHostKey = ByteStringDecoder.decode(new byte[]{}, 199);
   static {
      overseasUrl = "";
      baseUrl = ByteStringDecoder.decode(new byte[]{}, 247);
      cachedPrimaryUrl = "";
      cachedBackupUrl = "";
      pairLoaded = false;
   }

   /**
    * Returns an empty string when host is empty. Otherwise it adjusts path and host, then joins
    * host, baseUrl and path through MiscHelper into the final URL.
    */
   private static String resolveUrl(Context context, String host, String path) {
      String url;
      StringBuilder builder;
      String result;
      if (TextUtils.isEmpty(host)) {
         LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 247), ByteStringDecoder.decode(new byte[]{}, 78));
         result = "";
      } else {
         // Path is rewritten only when it is non-empty and lacks the leading text checked here; an
         // empty path stays empty and adds nothing to the URL.
         if (!TextUtils.isEmpty(path) && !path.startsWith(ByteStringDecoder.decode(new byte[]{}, 164))) {
            builder = new StringBuilder();
            path = MiscHelper.appendDecodedThenText(new byte[]{}, 182, builder, path);
         }

         // Host is rebuilt through MiscHelper only when it lacks the checked ending; a host that
         // already has it is used as given.
         if (!host.endsWith(StringDecoder.decode(new byte[]{}, 124))) {
            builder = MiscHelper.newBuilder(host);
            host = MiscHelper.appendDecodedOnly(new byte[]{}, 30, builder);
         }

         // When baseUrl ends with the checked text, path loses its first character before being
         // appended, e.g. a one-character path becomes "" through substring(1, 1); otherwise
         // appendTwoStrings appends the whole path.
         if (baseUrl.endsWith(StringDecoder.decode(new byte[]{}, 132))) {
            builder = new StringBuilder();
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 128, builder, host);
            url = builder.append(baseUrl).append(TextUtils.isEmpty(path) ? "" : path.substring(1, path.length())).toString();
         } else {
            builder = new StringBuilder();
            MiscHelper.appendDecodedTextVoid(new byte[]{}, 192, builder, host);
            url = MiscHelper.appendTwoStrings(builder, baseUrl, path);
         }

         LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 15), ByteStringDecoder.decode(new byte[]{}, 83) + url);
         result = url;
      }

      return result;
   }

   /**
    * Reads the asset into one buffer sized from available() and decodes it with the charset named
    * by the decoded constant; any exception is printed and an empty string is returned.
    */
   private static String readAsset(String fileName) {
      String content = "";

      try {
         InputStream stream = appContext.getAssets().open(fileName);
         byte[] buffer = new byte[stream.available()];
         stream.read(buffer);
         content = new String(buffer, StringDecoder.decode(new byte[]{}, 7));
         stream.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return content;
   }

   /**
    * Looks up a value through SystemInfoUtils.getMetaData under one key, then under a second key
    * built from xorDecode output plus a suffix, and returns a constant when both are empty.
    * Nothing is stored, so every call repeats the lookups, and fetchUrlPair calls it three times.
    */
   public static String getCachedConfig() {
      String value = SystemInfoUtils.getMetaData(appContext, ByteStringDecoder.decode(new byte[]{}, 112));
      if (TextUtils.isEmpty(value)) {
         // xorDecode changes the array it is given in place; the String is built from the returned
         // bytes with the platform default charset.
         String prefix = new String(xorDecode(new byte[]{}, Integer.valueOf(112)));
         value = SystemInfoUtils.getMetaData(appContext,
                 MiscHelper.newBuilder(prefix).append(ByteStringDecoder.decode(new byte[]{}, 240)).toString());
      }

      String result;
      if (TextUtils.isEmpty(value)) {
         result = ByteStringDecoder.decode(new byte[]{}, 118);
      } else {
         result = value;
      }

      return result;
   }

   public static void setDomesticUrl(String url) {
      domesticUrl = url;
   }

   /**
    * Picks a default URL and a regional flag from the locale country, then lets overrides replace
    * the default: domesticUrl in the regional case, overseasUrl otherwise, and failing both, a URL
    * from the asset pair. An override that is empty leaves the default in place.
    */
   private static String selectUrl(boolean checkRegion) {
      String country = Locale.getDefault().getCountry();
      String url;
      boolean regional;
      // regional is true only when checkRegion is set and the country differs from the decoded
      // constant; with checkRegion false the non-regional branch always runs, so domesticUrl and
      // cachedBackupUrl are never returned.
      if (checkRegion && !StringDecoder.decode(new byte[]{}, 135).equals(country)) {
         url = ByteStringDecoder.decode(new byte[]{}, 48);
         regional = true;
      } else {
         url = StringDecoder.decode(new byte[]{}, 249);
         regional = false;
      }

      if (!TextUtils.isEmpty(domesticUrl) && regional) {
         url = domesticUrl;
      } else if (!TextUtils.isEmpty(overseasUrl) && !regional) {
         url = overseasUrl;
      } else {
         // A null pair leaves pairLoaded false and both cached URLs as they were, so the default
         // from above is returned and the next call tries again.
         if (!pairLoaded) {
            Pair pair = fetchUrlPair();
            if (pair != null) {
               pairLoaded = true;
               cachedPrimaryUrl = (String)pair.first;
               cachedBackupUrl = (String)pair.second;
               LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 246), ByteStringDecoder.decode(new byte[]{}, 200) + cachedPrimaryUrl + ByteStringDecoder.decode(new byte[]{}, 99) + cachedBackupUrl);
            }
         }

         // The backup URL goes with the regional case and the primary URL with the non-regional
         // one, in the same order as domesticUrl and overseasUrl above.
         if (!TextUtils.isEmpty(cachedBackupUrl) && regional) {
            url = cachedBackupUrl;
         } else if (!TextUtils.isEmpty(cachedPrimaryUrl) && !regional) {
            url = cachedPrimaryUrl;
         }
      }

      return url;
   }

   // Reads the asset named after the digest of the config value and decrypts the URL pair stored in it.
   private static Pair<String, String> fetchUrlPair() {
      // The asset name is the hex digest of the config value joined with a constant, so a
      // different config value points to a different asset.
      String fileName = DigestUtil.digestHex(getCachedConfig() + StringDecoder.decode(new byte[]{}, 214));
      LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 182), ByteStringDecoder.decode(new byte[]{}, 8) + getCachedConfig());
      LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 135), ByteStringDecoder.decode(new byte[]{}, 19) + fileName);
      // A missing asset and empty decoded content both return null, each with its own log line.
      if (!assetExists(fileName)) {
         LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 101), StringDecoder.decode(new byte[]{}, 32));
         return null;
      }

      LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 121), ByteStringDecoder.decode(new byte[]{}, 221));
      // StringCodec Base64-decodes the asset text; an empty result returns null before any JSON
      // parsing.
      String json = StringCodec.decode(readAsset(fileName));
      if (TextUtils.isEmpty(json)) {
         LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 36));
         return null;
      }

      try {
         JSONObject object = new JSONObject(json);
         String encryptedPrimary = object.optString(StringDecoder.decode(new byte[]{}, 196), "");
         String encryptedBackup = object.optString(ByteStringDecoder.decode(new byte[]{}, 220), "");
         // The key is the hex digest of a field from the same JSON, a constant and the config
         // value, so it changes whenever getCachedConfig does.
         String key = DigestUtil.digestHex(object.optString(ByteStringDecoder.decode(new byte[]{}, 209), "")
                 + ByteStringDecoder.decode(new byte[]{}, 75)
                 + getCachedConfig());
         String backup = AesCipher.decrypt(encryptedBackup, key);
         String primary = AesCipher.decrypt(encryptedPrimary, key);
         // The pair is ordered (primary, backup) even though backup is decrypted first; any parse
         // or decrypt exception returns null instead.
         return new Pair<>(primary, backup);
      } catch (Exception e) {
         LogUtil.debugWithStack(ByteStringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 142));
         e.printStackTrace();
         return null;
      }
   }

   public static String initUrl(Context context, boolean checkRegion, String host, String path) {
      if (context instanceof Application) {
         // The Application is kept as it is; any other context is swapped for its application
         // context, so the static field holds no short-lived context such as an Activity.
         appContext = context;
      } else {
         appContext = context.getApplicationContext();
      }

      // baseUrl must be set before resolveUrl, which reads it; because it is recomputed on each
      // call, a setter call affects only later initUrl calls.
      baseUrl = selectUrl(checkRegion);
      return resolveUrl(context, host, path);
   }

   public static void setOverseasUrl(String url) {
      overseasUrl = url;
   }

   // Undoes a chained XOR over the bytes, the first byte being XORed with the key.
   private static byte[] xorDecode(byte[] data, Integer key) {
      // The loop runs from the end so that each byte is XORed with its still-encoded predecessor;
      // e.g. {5, 6, 3} with key 1 gives 3^6=5, 6^5=3, 5^1=4, so {4, 3, 5}.
      for(int i = data.length - 1; i > 0; --i) {
         data[i] = (byte)(data[i] ^ data[i - 1]);
      }

      data[0] = (byte)(data[0] ^ key);
      return data;
   }

   private static boolean assetExists(String fileName) {
      AssetManager assets = appContext.getAssets();

      try {
         // Only the root of the assets folder is listed, so the name must match a top-level asset
         // exactly after trimming; an IOException is printed and, like any other exception, ends
         // in false.
         String[] names = assets.list("");

         for(int i = 0; i < names.length; ++i) {
            String name = names[i];
            String wanted = fileName.trim();
            if (name.equals(wanted)) {
               return true;
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } catch (Exception e) {
         return false;
      }

      return false;
   }
}
