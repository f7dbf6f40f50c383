/*
 * Looks up the ad content for a request through the shared AdManager and makes sure it has a
 * bitmap whose pixel size is written into request extras. If the content lists URLs, the first one
 * is fetched asynchronously through ImageLoader2. On success the callback stores the bitmap and
 * records its width and height; on failure it reports to the original request. Otherwise, an
 * existing bitmap only has its size recorded. Content with no title, no error and a type other
 * than one decoded value is reported as a failure.
 */
package app.ads;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.text.data.codec.StringDecoder;

import java.util.HashMap;

import app.cache2.Logger2;
import app.image.cache.ImageLoader2;
import ad.nativead.AdContent;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.text.decode.core.bytes.TextDecoder;
import app.util.text.helper.MiscHelper;

public class ImageLoadHelper {

	/* 用于加载图片 */
	public static void loadImage(AdRequest request) {
		// A null request does nothing and reports no failure.
		if(request != null){
			//获取广告内容
			final AdContent content = AdManager.getSharedInstance().getContent(request);
			//若ad广告的广告内容为空执行
			if(content == null){
				request.reportFailure(TextDecoder.decode(new byte[]{},62),
						StringDecoder.decode(new byte[]{},15));
				return;
			}
			//若广告内容不为空执行
			if(content.getUrls() != null && content.getUrls().size() > 0){
				//若有网络图片下载后加载
				String url = content.getUrls().get(0);
				// The URL branch wins even if the content already holds a bitmap; the result
				// arrives later in the callback, which captures the final content and request.
				ImageLoader2.instance().load(AdManager.getSharedInstance().getApplication(), url,
						new ImageLoader2.LoadCallback()
				{
					@Override
					public void onLoadSuccess(String url, Bitmap bitmap) {
						// A bitmap already on the content is kept, so a later load is dropped and
						// the extras are left untouched.
						if(bitmap != null && content.getBitmap() == null){
							content.setBitmap(bitmap);
							// Sizes are written to the request held by the content, not
							// necessarily the argument.
							AdRequest info = content.getRequest();
							if(info != null){
								HashMap<String, String> extras = info.getExtras();
								if(extras != null){
									extras.put(
											StringDecoder.decode(new byte[]{},62),
											String.valueOf(bitmap.getWidth()));
									extras.put(
											StringDecoder.decode(new byte[]{},49),
											String.valueOf(bitmap.getHeight()));
									// The log lines use the argument's type and position id, not
									// those of the content's request.
									Logger2.debugMessage(StringDecoder.decode(new byte[]{},38),
											TextDecoder.decode(new byte[]{},133)
											+ request.getType()
											+ StringDecoder.decode(new byte[]{},2)
											+ request.getPosId());
									Logger2.debugMessage(StringDecoder.decode(new byte[]{},232),
											TextDecoder.decode(new byte[]{},199)
											+ bitmap.getWidth()
											+ TextDecoder.decode(new byte[]{},5)
											+ bitmap.getHeight());
								}
							}

						}
					}

					@Override
					public void onLoadFail(String url, String reason) {
						StringBuilder builder = new StringBuilder();
						// Builds the failure message in one builder: the URL part first, then the
						// reason part, whose call returns the finished text.
						MiscHelper.appendDecodedTextQuiet(new byte[]{},131,builder,url);
						String message = MiscHelper.appendDecodedTextResult(new byte[]{},111,builder,reason);
						request.reportFailure(StringDecoder.decode(new byte[]{},149),
						message);
					}
				});
			}else if(content.getBitmap() != null){
				//获取图片的实际高宽
				AdRequest info = content.getRequest();
				if(info != null){
					HashMap<String, String> extras = info.getExtras();
					if(extras != null){
						extras.put(TextDecoder.decode(new byte[]{},201),String.valueOf(content.getBitmap().getWidth()));
						extras.put(TextDecoder.decode(new byte[]{},215),String.valueOf(content.getBitmap().getHeight()));
					}
				}
			}else if(TextUtils.isEmpty(content.getTitle())
					&& content.getError() == null
					&& !TextUtils.equals(content.getType(),StringDecoder.decode(new byte[]{},45))){
				//若无内容返回加载错误
				request.reportFailure(StringDecoder.decode(new byte[]{},87),
						TextDecoder.decode(new byte[]{},111));
			}
		}
	}
}
