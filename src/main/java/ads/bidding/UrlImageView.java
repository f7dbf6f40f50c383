/*
 * Image view that loads a pending URL with Glide on its next layout pass. It loads a GIF when
 * imageType equals defaultImageType, and otherwise a center-cropped still image without animation.
 */
package ads.bidding;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class UrlImageView extends AppCompatImageView {

    public int imageType;

    public int defaultImageType = 1;

    public String imageUrl;

    public UrlImageView(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Clearing imageUrl after the request makes each set URL load once. Later layouts do
        // nothing until setImageUrl is called again.
        if (null != imageUrl) {
            RequestBuilder<?> imageRequest;
            if (imageType == defaultImageType) {
                imageRequest = Glide.with(this).asGif().load(imageUrl);
            } else {
                imageRequest = Glide.with(this).load(imageUrl).dontAnimate().centerCrop();
            }

            imageRequest.into(this);
            imageUrl = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    /**
     * Only stores the URL, since loading waits for the next onLayout. setImageType must be called
     * before that layout for the type to take effect.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
