/*
 * Shows a floating log panel over one chosen activity and feeds records into it. attach checks a
 * system property, a stored device integer, the process, and whether the activity's class name
 * equals a name translated from the configured logo URL. Only when all of these pass does it build
 * the panel, give it to PopupManager as the anchor view and set the initialized flag. addItem
 * relies on that flag, so records sent before a successful attach are logged and dropped. One
 * shared instance holds the panel and its popup callback.
 */
package app.logcat.overlay.menu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.cache2.LogUtil;
import app.cache2.ProcessUtils;
import app.cache2.TranslationLoader;
import app.config.xml.AppConfig;
import view.callback.PopupListener;
import app.fenmenix.drag.AppUtils;
import app.fenmenix.drag.EdgeSnapHelper;
import model.Record;
import app.fenmenix.view.FenmeNixView;
import app.text.builder.helper.TextBuilder;
import app.text.codec.impl.decoder.StringCipher;
import com.codec.strings.core.StringDecoder;
import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;

public class LogFloatManager {
    /**
     * Set only at the end of a successful attach. It keeps addItem from touching a null
     * floatLayout and keeps attach from building a second panel.
     */
    private boolean initialized;
    private FenmeNixView floatLayout;
    /**
     * Callback passed to the popup. A touch resets a child background, detaching the anchor snaps
     * it to a screen edge, and the other events are only logged.
     */
    private final PopupListener popupCallback = new PopupListener() {
        @Override
        public void onTouch(View view, MotionEvent event) {
            AppUtils.setViewBackgroundResource(view, R.id.fty, R.drawable.g1y);
        }

        @Override
        public void dismiss() {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[] { }, 89), StringCipher.decode(new byte[] { }, 236));
        }

        @Override
        public void onAnchorAttached(View anchorView) {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[] { }, 125), StringDecoder.decode(new byte[] { }, 29));
        }

        @Override
        public void onAnchorDetached(View anchorView) {
            EdgeSnapHelper.snapToEdge(anchorView);
        }

        @Override
        public void onContentClick(View contentView) {
            LogUtil.debugWithStack(StringDecoder.decode(new byte[] { }, 34), StringDecoder.decode(new byte[] { }, 181));
        }
    };

    private LogFloatManager() {
    }
    /**
     * Holder idiom: the JVM creates INSTANCE on the first call, and class initialization makes
     * that creation thread safe.
     */
    public static LogFloatManager getInstance() {
        return LogFloatManager.InstanceHolder.INSTANCE;
    }

    /**
     * 添加数据记录
     */
    public void addItem(Record record) {
        // Before attach succeeds floatLayout is null, so the record is dropped here instead of
        // being dereferenced.
        if(!initialized) {
            LogUtil.debugWithStack(StringCipher.decode(new byte[] { }, 139),
                StringCipher.decode(new byte[] { }, 249));
            return;
        }
        // A null record is not logged but is still passed on to addItemData.
        if(record != null) {
            LogUtil.debugWithStack(StringCipher.decode(new byte[] { }, 62), StringDecoder.decode(new byte[] { }, 29) + record);
        }
        floatLayout.getFenmeNixLayout().addItemData(record);
    }

    /**
     * 添加至页面
     */
    public void attach(Activity activity) {
        if(initialized) {
            return;
        }

        // An empty or missing property value fails the check below, so attach returns without
        // building anything.
        String apiKey = AppUtils.getSystemProperty(StringDecoder.decode(new byte[] { }, 95));

        int deviceState = DeviceInfo.getStoredInt();

        StringBuilder builder = new StringBuilder();
        TextBuilder.appendDecodedTextVoid(new byte[] { }, 168, builder, apiKey);
        String stateLog = TextBuilder.appendDecodedIntResult(new byte[] { }, 196, builder, deviceState);
        LogUtil.debugWithStack(StringDecoder.decode(new byte[] { }, 243), stateLog);

        // The overlay is attached only when the property value and the device state both match.
        if (!TextUtils.isEmpty(apiKey) && apiKey.equals(StringDecoder.decode(new byte[] { }, 179)) && deviceState == 1) {
            // This check runs only after the property and state checks pass. A null activity
            // returns with initialized still false, so a later call can try again.
            if (activity == null) {
                return;
            }
            if (!ProcessUtils.isMainProcess(activity)) {
                return;
            }

            String activityName = activity.getClass().getName();
            String logoUrl = AppConfig.getInstance().getLogoUrl();
            // The expected class name comes from translating the logo URL, so the target activity
            // depends on AppConfig and the translation table.
            String targetName = TranslationLoader.getInstance(activity).translate(logoUrl);
            StringBuilder matchBuilder = new StringBuilder();
            TextBuilder.appendDecodedTextVoid(new byte[] { }, 217, matchBuilder, activityName);
            TextBuilder.appendDecodedTextVoid(new byte[] { }, 178, matchBuilder, logoUrl);
            String matchLog = TextBuilder.appendDecodedTextResult(new byte[] { }, 121, matchBuilder, targetName);
            LogUtil.debugWithStack(StringDecoder.decode(new byte[] { }, 160), matchLog);

            // Only the target activity gets the overlay.
            if(!TextUtils.equals(activityName, targetName)) {
                return;
            }

            LogUtil.debugWithStack(StringCipher.decode(new byte[] { }, 99), StringDecoder.decode(new byte[] { }, 199));
            // The panel is stored before show. initialized is set after show returns, even when
            // show returns early inside PopupBuilder.
            floatLayout = new FenmeNixView(activity);
            PopupManager.with(activity)
                    .setTitle(StringCipher.decode(new byte[] { }, 168))
                    .setCallback(popupCallback)
                    .setAnchorView(floatLayout)
                    .show();
            LogUtil.debugWithStack(StringCipher.decode(new byte[] { }, 39), StringDecoder.decode(new byte[] { }, 72));
            initialized = true;
        }
    }

    private static final class InstanceHolder {
        public static final LogFloatManager INSTANCE = new LogFloatManager();
    }
}
