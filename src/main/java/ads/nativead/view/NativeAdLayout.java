/*
 * Lays out a native ad as three positioned children, a plain colored view, a TextView and a media
 * FrameLayout, inside one wrapper FrameLayout that is handed to an AdBinder.Builder. prepareView
 * creates the views, gives them resource ids and builds the binder configuration. hasAdContent
 * then reads rectangles and colors from a JSON request parameter, sizes this view to the box
 * enclosing every rectangle and places each child relative to that box. Image or media content
 * arrives later through setImageViewParams or setMediaViewParams, which both fill the media
 * container.
 */
package ads.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shield.core.text.StringDecoder;
import com.lql.wlqx.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.cache2.LogUtil;
import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;
import ads.nativead.ui.NativeAdView;
import app.common.text.codec.StringCipher;

public class NativeAdLayout extends NativeAdView {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 53);

    /**
     * Wrapper holding the media, background and title views; it is the root passed to
     * AdBinder.Builder, so the ids set in prepareView belong to views inside it.
     */
    private FrameLayout container;
    /**
     * Receives the logo row and any image or media view; its bounds come from the media rectangle
     * in the JSON.
     */
    private FrameLayout mediaContainer;
    private View backgroundView;
    private TextView titleView;
    private LinearLayout logoLayout;

    public NativeAdLayout(@NonNull Context context, AdSlot2 adSlot) {
        super(context, adSlot);

        // Logs the slot once the superclass constructor has run.
        LogUtil.debug(StringDecoder.decode(new byte[]{}, 152), StringCipher.decode(new byte[]{}, 95) + adSlot);
    }

    @Override
    public boolean hasAdContent() {
        // Reads mediaContainer, backgroundView, titleView and logoLayout, so prepareView must have
        // run first or these fields are still null.
        try {
            // The layout description is a JSON string stored as a request parameter of adData; if
            // it does not parse as an object, JSONException skips all layout below.
            String mainData1 = adData.getRequest().getParam(StringCipher.decode(new byte[]{}, 101));
            JSONObject object = new JSONObject(mainData1);

            LogUtil.debug(StringCipher.decode(new byte[]{}, 93), StringCipher.decode(new byte[]{}, 193) + mainData1);

            // optJSONObject and optJSONArray return null when the key is absent or holds another
            // type, which the check below tests.
            JSONObject mData = object.optJSONObject(StringCipher.decode(new byte[]{}, 189));
            JSONArray gData = object.optJSONArray(StringCipher.decode(new byte[]{}, 246));

            // Layout is applied only when the array has at least one entry and the media object
            // exists; otherwise every view keeps its prepareView defaults and the method still
            // attaches the logo and registers the views.
            if (gData != null && gData.length() > 0 && mData != null) {
                JSONObject jsonObject1 = null;
                JSONObject jsonObject2 = null;


                //background
                jsonObject1 = gData.optJSONObject(0);

                // A second array entry is optional; without it the title later takes the
                // background rectangle.
                if (gData.length() > 1) {
                    //titleLayout
                    jsonObject2 = gData.optJSONObject(1);
                    if (jsonObject2 != null) {
                        String backgroundColor = jsonObject2.optString(StringCipher.decode(new byte[]{}, 255));
                        // Color.parseColor throws IllegalArgumentException on a malformed string;
                        // the catch below absorbs it, but every layout step after the throw is
                        // skipped.
                        if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains(StringCipher.decode(new byte[]{}, 255))) {
                            titleView.setBackgroundColor(Color.parseColor(backgroundColor));
                        }
                    }
                }

                String backgroundColor = jsonObject1.optString(StringCipher.decode(new byte[]{}, 203));
                if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains(StringDecoder.decode(new byte[]{}, 227))) {
                    backgroundView.setBackgroundColor(Color.parseColor(backgroundColor));
                }

                // optInt yields 0 for a missing key, so an absent field puts a rectangle at the
                // origin or gives it zero size.
                int backgroundX = jsonObject1.optInt(StringDecoder.decode(new byte[]{}, 211));
                int backgroundY = jsonObject1.optInt(StringCipher.decode(new byte[]{}, 247));
                int backgroundWidth = jsonObject1.optInt(StringCipher.decode(new byte[]{}, 202));
                int backgroundHeight = jsonObject1.optInt(StringCipher.decode(new byte[]{}, 191));
                int backgroundMaxX = backgroundX + backgroundWidth;
                int backgroundMaxY = backgroundY + backgroundHeight;


                int titleX;
                int titleY;
                int titleWidth;
                int titleHeight;
                int titleMaxX;
                int titleMaxY;
                if (jsonObject2 != null) {
                    titleX = jsonObject2.optInt(StringDecoder.decode(new byte[]{}, 200));
                    titleY = jsonObject2.optInt(StringDecoder.decode(new byte[]{}, 85));
                    titleWidth = jsonObject2.optInt(StringDecoder.decode(new byte[]{}, 138));
                    titleHeight = jsonObject2.optInt(StringDecoder.decode(new byte[]{}, 191));
                    titleMaxX = titleX + titleWidth;
                    titleMaxY = titleY + titleHeight;

                } else {
                    // With no title entry the title view gets exactly the background rectangle and
                    // so covers it.
                    titleX = backgroundX;
                    titleY = backgroundY;
                    titleWidth = backgroundWidth;
                    titleHeight = backgroundHeight;
                    titleMaxX = backgroundMaxX;
                    titleMaxY = backgroundMaxY;
                }

                int mediaX = mData.optInt(StringDecoder.decode(new byte[]{}, 201));
                int mediaY = mData.optInt(StringDecoder.decode(new byte[]{}, 43));
                int mediaWidth = mData.optInt(StringDecoder.decode(new byte[]{}, 251));
                int mediaHeight = mData.optInt(StringCipher.decode(new byte[]{}, 132));

                // Bounding box enclosing the background, title and media areas
                int minX = Math.min(Math.min(backgroundX, titleX), mediaX);
                int minY = Math.min(Math.min(backgroundY, titleY), mediaY);
                int maxX = Math.max(Math.max(backgroundMaxX, titleMaxX), mediaX + mediaWidth);
                int maxY = Math.max(Math.max(backgroundMaxY, titleMaxY), mediaY + mediaHeight);

                // Example: background at (10,20) size 100x50, no title entry, and media at (0,30)
                // size 200x40 give min (0,20) and max (200,70), so this view is 200x50 with left
                // margin 0 and top margin 20.
                FrameLayout.LayoutParams rootParam = new FrameLayout.LayoutParams(maxX - minX,
                        maxY - minY);

                rootParam.topMargin = minY;
                rootParam.leftMargin = minX;

                setLayoutParams(rootParam);

                FrameLayout.LayoutParams imageViewParam = new FrameLayout.LayoutParams(backgroundWidth,
                        backgroundHeight);

                // Child positions are offsets from the box's top-left corner; in the example above
                // the background gets left 10, top 0, and the media gets left 0, top 10.
                imageViewParam.topMargin = backgroundY - minY;
                imageViewParam.leftMargin = backgroundX - minX;

                backgroundView.setLayoutParams(imageViewParam);

                FrameLayout.LayoutParams textViewParam = new FrameLayout.LayoutParams(titleWidth,
                        titleHeight);

                textViewParam.topMargin = titleY - minY;
                textViewParam.leftMargin = titleX - minX;


                titleView.setLayoutParams(textViewParam);

                FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(mediaWidth,
                        mediaHeight);
                mediaLayoutParam.topMargin = mediaY - minY;
                mediaLayoutParam.leftMargin = mediaX - minX;

                mediaContainer.setLayoutParams(mediaLayoutParam);
            }
        } catch (JSONException | IllegalArgumentException e) {
            // After an exception any layout already applied stays, and the steps below still run.
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The logo row is pinned to the bottom-right corner of the media area and sized to its
        // contents.
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

        mediaContainer.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);
        // These three views are appended to the inherited childViews list on every call, in this
        // order.
        childViews.add(backgroundView);
        childViews.add(mediaContainer);
        childViews.add(titleView);
        // Returns true whatever the JSON contained, including when parsing failed.
        return true;
    }

    @Override
    public void prepareView() {
        mediaContainer = new FrameLayout(getContext());
        backgroundView = new View(getContext());
        titleView = new TextView(getContext());
        container = new FrameLayout(getContext());
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        // In a FrameLayout later children draw on top, so backgroundView and titleView are drawn
        // above mediaContainer wherever their rectangles overlap.
        container.addView(mediaContainer);
        container.addView(backgroundView);
        container.addView(titleView);
        addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        mediaContainer.setId(R.id.ijj);
        backgroundView.setId(R.id.ujt);
        titleView.setId(R.id.sua);
        // Both stay transparent until hasAdContent applies a parsed color, so with no color
        // entries the media shows through them.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        titleView.setBackgroundColor(Color.TRANSPARENT);
        logoLayout.setId(R.id.p36);

        // The ids given to the builder must stay in step with the setId calls above, title with
        // sua, media with ijj and logo with p36.
        viewConfig = new AdBinder.Builder(container)
                .setTitleId(R.id.sua)
                .setMediaViewId(R.id.ijj)
                .setLogoViewId(R.id.p36);
    }

    @Override
    public String getAdType() {
        // Returns a fixed ad-type string, decoded on each call.
        return StringDecoder.decode(new byte[]{}, 215);
    }

    @Override
    public void setImageViewParams(Bitmap bitMap) {
        // Each call creates a new ImageView that fills mediaContainer; FIT_CENTER keeps the
        // bitmap's aspect ratio, leaving empty bands inside the media rectangle when the shapes
        // differ.
        ImageView imageView1 = new ImageView(getContext());
        imageView1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView1.setId(R.id.vi4);
        imageView1.setImageBitmap(bitMap);

        FrameLayout.LayoutParams imageViewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        imageViewParam.gravity = Gravity.CENTER;
        // Added after any existing children, so it draws above the logo row if hasAdContent ran
        // first.
        mediaContainer.addView(imageView1, imageViewParam);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Stretches the supplied view over the whole media rectangle, drawn above earlier children
        // of mediaContainer; addView throws IllegalStateException if the view already has a
        // parent.
        FrameLayout.LayoutParams mediaViewParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mediaViewParam.gravity = Gravity.CENTER;
        mediaContainer.addView(mediaView, mediaViewParam);
    }
}
