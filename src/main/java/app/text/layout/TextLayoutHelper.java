package app.text.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.codec.strings.runtime.StringDecoder;
import com.brinerix.galmero.JustifiedTextView;

import app.strings.codec.core.impl.TextDecoder;
import app.cache2.LogUtil;

public class TextLayoutHelper {

    private static float lastLineSpacing = -1.0f; // -1.0f signifies the uninitialized state

    /**
     * Adds text to the provided view's container.
     * Checks if the view can have text added (e.g., is a LinearLayout).
     *
     * @param text          The text to add.
     * @param containerView The view to add the text to (must be a LinearLayout for this implementation).
     */
    private static void addTextView(String text, View containerView) {
        if (containerView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) containerView;
            Context context = linearLayout.getContext();
            TextView newTextView = createTextView(context);
            newTextView.setText(text);
            linearLayout.addView(newTextView);
        }
    }

    /**
     * Converts density-independent pixels (dp) to actual device pixels (px).
     * This ensures layout dimensions appear consistent across different screen densities.
     *
     * @param context The application context.
     * @param dp      The value in dp units.
     * @return The converted value in device pixels, suitable for use with LayoutParams.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Add 0.5f for rounding to the nearest integer pixel value
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Retrieves the screen dimensions (width and height in pixels).
     * Uses the current window metrics on API 30 and above, otherwise the display's real size.
     *
     * @param context A Context object (like Activity or Application).
     * @return A Pair containing the screen's width and height in pixels. Returns (0, 0) on failure.
     */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        Size size;
        // For newer APIs, use the newer API way
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            size = getWindowSizeApi30(context);
        }else{
            size = getRealScreenSize(context);
        }

        int width = size.getWidth();
        int height = size.getHeight();

        if (width == -1 || height == -1){
            return new Pair<>(0, 0);
        }

        return new Pair<>(width, height);
    }

    /**
     * Adds text to the provided view's container.
     * Depending on its content, the text is added as a single TextView or handed to
     * {@link #addTextBlocks(String, View)}.
     *
     * @param text          The text to add.
     * @param containerView The view to add the text to (must be a LinearLayout for this implementation).
     */
    public static void addText(String text, View containerView ) {

        if (containerView == null) {
            return;
        }

        if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, 157))){
            text = text.replace(TextDecoder.decode(new byte[]{}, 62),
                    StringDecoder.decode(new byte[]{}, 64));
        }

        if (!text.contains(TextDecoder.decode(new byte[]{}, 214))){
            addTextView(text, containerView );
            return;
        }
        addTextBlocks(text, containerView );
    }

    /**
     * Splits the input text by a specific delimiter and adds each part as a new line to the view.
     * Also manages spacing between lines.
     *
     * @param text          The complete text to process.
     * @param containerView The view to add the text lines to.
     */
    public static void addTextBlocks(final String text, View containerView) {

        if (containerView == null) {
            return;
        }

        String displayText = text;

        if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{}, 179))){
            displayText = text.replace(TextDecoder.decode(new byte[]{}, 209),
                    TextDecoder.decode(new byte[]{}, 98));
        }

        TextView first = null;

        if (!displayText.contains(TextDecoder.decode(new byte[]{}, 37))){

            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 164),
                    StringDecoder.decode(new byte[]{}, 193));

            addPlainTextLine(displayText, containerView);
            return;
        }

        String[] parts = displayText.split(TextDecoder.decode(new byte[]{}, 215));

        if (parts.length > 0) {
            for (String part : parts) {
                // Apply the last known line spacing to the new text view
                TextView textView = addTextLine(part, containerView, lastLineSpacing);

                if (first == null) {
                    first = textView;
                }

                if (textView != null) {
                    lastLineSpacing = textView.getLineSpacingExtra(); // Update last spacing for the next line
                }
            }

            // Give the first added text view a bottom margin matching the line spacing
            if (first != null && lastLineSpacing > 0){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, (int) lastLineSpacing);
                first.setLayoutParams(layoutParams);
            }
        } else {
            // Splitting resulted in no parts: log and add the text as a single line
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 226),
                    TextDecoder.decode(new byte[]{}, 135));
            addPlainTextLine(displayText, containerView);
        }
    }

    /**
     * Creates a JustifiedTextView with specified styles and adds it to the container.
     *
     * @param text          The text for the new line.
     * @param containerView The LinearLayout to add the view to.
     * @param bottomMargin  The bottom margin (in pixels) to apply below this TextView.
     * @return The added view, or null if the container is not a LinearLayout.
     */
    private static JustifiedTextView addTextLine(String text, View containerView, float bottomMargin) {

        if (containerView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) containerView;
            Context context = linearLayout.getContext();
            JustifiedTextView newTextView = createStyledTextView(context, bottomMargin);
            newTextView.setText(text);
            linearLayout.addView(newTextView);
            return newTextView;
        }

        return null;
    }

    /**
     * Helper method to create a JustifiedTextView with predefined styles.
     *
     * @param context      The application context.
     * @param bottomMargin The bottom margin in pixels.
     * @return A newly configured JustifiedTextView instance.
     */
    private static JustifiedTextView createStyledTextView(Context context, float bottomMargin) {
        JustifiedTextView textView = new JustifiedTextView(context);

        // LineSpacing: Adds extra space *between* lines (10dp)
        textView.setLineSpacing(dpToPx(context, 10), 1f);

        // Text Color: Sets the text color to black
        textView.setTextColor(Color.BLACK);

        // Text Size: Sets the font size to 16sp
        textView.setTextSize(16f);

        // Layout Parameters: Sets width to match parent, height to wrap content, and optional bottom margin
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (bottomMargin > 0){
        // Apply bottom margin if provided
            layoutParams.setMargins(0, 0, 0, (int) bottomMargin);
        }

        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * Adds a line of text without applying any specific spacing from previous lines.
     *
     * @param text          The text to add.
     * @param containerView The view to add the text line to (must be a LinearLayout for this implementation).
     * @see #addTextLine(String, View, float)
     */
    private static void addPlainTextLine(String text, View containerView) {
        // Reuse addTextLine but force bottom margin to 0
        addTextLine(text, containerView, 0);
    }

    /**
     * Gets the window size of the current window context on API 30 and above.
     *
     * @param context A Context object, should be derived from an Activity or have a WindowContext.
     * @return A Size object containing the width and height in pixels. Returns 0x0 size on failure.
     */
    @RequiresApi(api = Build.VERSION_CODES.R) // Annotation indicates this method is specific to API 30+
    public static Size getWindowSizeApi30(Context context) {
        // Get the WindowManager service. This is needed to access window-related information.
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 25));

        // Check if the WindowManager was successfully retrieved.
        if (wm != null) {
            // Get the current window metrics for this window context.
            WindowMetrics metrics = wm.getCurrentWindowMetrics();

            // Get the bounds (rectangle defining position and size) of the window.
            Rect bounds = metrics.getBounds();

            // Extract the width and height from the bounds.
            int width = bounds.width();
            int height = bounds.height();

            // Return the size wrapped in a Size.
            return new Size(width, height);
        }

        // Fallback return value if WindowManager could not be obtained.
        // Returning 0,0 indicates an error without crashing.
        return new Size(0, 0);
    }
    /**
     * Helper method to create a TextView with predefined styles.
     *
     * @param context The application context.
     * @return A newly configured TextView instance.
     */
    private static TextView createTextView(Context context) {
        TextView textView = new TextView(context);

        // LineSpacing: Adds extra space *between* lines (10dp)
        textView.setLineSpacing(dpToPx(context, 10), 1f);

        // Text Color: Sets the text color to black
        textView.setTextColor(Color.BLACK);

        // Text Size: Sets the font size to 16sp
        textView.setTextSize(16f);

        // Layout Parameters: Sets width to match parent, height to wrap content, and a top margin of 4px
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 4, 0, 0); // left, top, right, bottom - slight top margin
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    /**
     * Gets the real screen size in pixels on API 21 and above.
     * This includes any system UI elements like the status bar or navigation bar.
     *
     * @param context A Context object.
     * @return A Size object containing the real width and height in pixels.
     */
    @RequiresApi(21) // Annotation indicates the API level requirement for this method
    public static Size getRealScreenSize(Context context) {
        // Get the WindowManager service to retrieve display information.
        WindowManager wm = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 3));

        // Check if the WindowManager is available.
        if (wm != null) {
            // Create a Point object to store the screen dimensions (x=width, y=height).
            Point size = new Point();

            // Use getRealSize on the default display to get the complete physical size.
            wm.getDefaultDisplay().getRealSize(size);

            // Return the width and height wrapped in a Size.
            return new Size(size.x, size.y);
        }

        // Fallback return value if WindowManager is not available.
        return new Size(0, 0);
    }
}
