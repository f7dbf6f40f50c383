/*
 * Two static helpers: one splits a long string into chunks and logs each under a numbered tag, the
 * other copies an app asset into the cache directory, dropping the asset's leading bytes, and
 * returns the file path.
 */
package ads.splash;

import android.content.Context;

import app.cache2.LogUtil;
import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetUtil {
	// logs the content in chunks so that key and chunk together stay within 2001 characters
	public static void saveLongText(String key, String content){
		// The chunk size leaves room for the key, so the key must be shorter than 2001 characters.
		// With a 1-character key and 4500 characters of content, chunks of 2000 are logged at tags
		// 0 and 2001, and the last 500 characters at tag 6003.
		int l = 2001 - key.length();
		int index = 0;
		while(content.length()>l){
			String c2 = content.substring(0, l);
			LogUtil.debugMessage(MiscHelper.newBuilder(key).append(TextDecoder.decode(new byte[]{}, 100)).append(index * 2001).toString(), c2);
			content = content.substring(l);
			index++;
		}

		StringBuilder builder = MiscHelper.newBuilder(key);
		// The index is raised once more here, and this tag has no separator text, so the last tag
		// is one step past the loop's count.
		index++;
		LogUtil.debugMessage(builder.append(index * 2001).toString(), content);
	}

	public static String copyAssetToCache(Context context,  String assetName, String cacheName) {

		String fPath ="";
		try {
			// The file name resolves under the app cache directory and is created if absent. An
			// existing file is overwritten by the stream below.
			File cacheFile = new File(context.getCacheDir().getAbsolutePath() + File.separator + cacheName);
			if (!cacheFile.exists()) {
				cacheFile.createNewFile();
			} else {
				fPath = cacheFile.getAbsolutePath();
			}
			fPath = cacheFile.getAbsolutePath();


			try (InputStream is = context.getApplicationContext().getAssets().open(assetName);
			     FileOutputStream fos = new FileOutputStream(fPath)) {
				byte[] buffer = new byte[2048];
				byte[] new_buffer = {};
				int length;
				// skip the 704-byte header of the asset
				is.read(new byte[704]);
				fos.write(new_buffer);
				while( (length = is.read(buffer)) != -1) {
					fos.write(buffer,0,length);
				}
			}


		}catch(Exception e){
			e.printStackTrace();
		}

		// The result is an empty string only if an exception occurs before the path is set. A
		// failure during the copy still returns the path of a possibly partial file.
		return  fPath;
	}
}
