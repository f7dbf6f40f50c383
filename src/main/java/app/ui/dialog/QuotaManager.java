/*
 * Tracks amounts recorded after successful calls against monthly caps kept in SharedPreferences,
 * and shows a limit dialog or toast when a cap or a short cooldown is hit. init opens the
 * preferences and loads the running total, and it must run before any other method because every
 * other path reads prefs. onRecord and addAmount raise the totals, while the check methods and
 * tryAddAmount read them. When a check refuses, it calls showDialog or showToast, which post their
 * UI work to the main thread. The in-memory total is overwritten from AppDownloadManager.instance
 * whenever that is present.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.codec.strings.decoder.StringDecoder;
import com.lql.wlqx.R;
import com.brinerix.config.NativeBridge;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.report.AdManager;
import app.config.xml.AppConfig;
import app.cache2.CacheStore;
import app.cache2.DeviceInfoUtils;
import app.cache2.LogUtil;
import app.cache2.MainThreadRunner;
import app.core.base.util.download.AppDownloadManager;
import app.core.base.util.download.model.AboutFragment;
import app.text.builder.strings.BuilderDecoder;
import app.text.codec.strings.plain.TextDecoder;

public class QuotaManager {
    /**
     * Stays null until init runs, so calling any method before that throws a NullPointerException.
     */
    private SharedPreferences prefs = null;
    /**
     * Running total held in memory; it is reset to zero on a month change and replaced by the
     * download manager's count when one is available.
     */
    private int total = 0;
    /**
     * -1 marks the level as not yet read; tryAddAmount loads it once and then keeps it for the
     * life of this instance.
     */
    private int level = -1;

    /**
     * Leaves prefs unset, so init must be called before the instance is used.
     */
    public QuotaManager() {

    }

    public QuotaManager(final String userInfoStr) {
        this.init(userInfoStr);
    }

    public void init(final String userInfoStr) {
        // Mode 0 is Context.MODE_PRIVATE; the file name is the caller's string, so each distinct
        // string gets its own set of counters.
        prefs = AdManager.getManager().getApplication().getApplicationContext().getSharedPreferences(userInfoStr, 0);
        this.total = prefs.getInt(StringDecoder.decode(new byte[] {}, 69), 0);
        // Runs after total is loaded so that a value from a past month is cleared to zero.
        this.resetIfNewMonth();
    }

    public void onRecord(final PayConfig payConfig) {

        // The month check runs before the status check, so even a record that is not counted can
        // clear last month's counters.
        this.resetIfNewMonth();
        // Only status code 0 is counted; any other code leaves the totals and the timestamp
        // untouched.
        if (payConfig.getStatusCode() != 0) {
            return;
        }
        this.addAmount(payConfig.getRetryCount());
        prefs.edit()
                .putLong(TextDecoder.decode(new byte[] {}, 13), System.currentTimeMillis())
                .apply();
        // Any Throwable from the download manager is swallowed, which leaves the locally added
        // total in place.
        try {
            AboutFragment manager = AppDownloadManager.instance;
            if (manager != null) {
                manager.setRetryCount(payConfig.getRetryCount());
                // Overwrites the total that addAmount just raised with the manager's count.
                this.total = AppDownloadManager.instance.getCount();
            }
        } catch (Throwable e) {

        }
    }

    public int getStoredCount() {
        return prefs.getInt(TextDecoder.decode(new byte[] {}, 14), 0);
    }

    public int getTotal() {
        return this.total;
    }

    public int getStoredTotal() {
        return prefs.getInt(TextDecoder.decode(new byte[] {}, 77), 0);
    }

    /**
     * Raises the in-memory total first, then writes two preference values; each edit is saved with
     * apply, which writes asynchronously.
     */
    public void addAmount(int add) {
        this.total += add;
        prefs.edit()
                .putInt(TextDecoder.decode(new byte[] {}, 202), getTotal() + add)
                .apply();
        prefs.edit()
                .putInt(StringDecoder.decode(new byte[] {}, 91), getStoredCount() + add)
                .apply();
    }

    public boolean checkLowLimit() {

        // If the resolved value matches the decoded string, the check is skipped and returns false
        // without showing a dialog.
        String appId = NativeBridge.resolve(TextDecoder.decode(new byte[] {}, 16));
        if (appId != null && appId.equals(StringDecoder.decode(new byte[] {}, 75))) {
            return false;
        }
        // The comparison is strict: a stored total of exactly 6000 passes, while 6001 shows the
        // dialog and returns true.
        boolean enough = getStoredTotal() > 6000;
        if (enough) {
            showDialog(StringDecoder.decode(new byte[] {}, 235));
        }
        return enough;
    }

    public boolean checkHighLimit() {

        String appId = NativeBridge.resolve(TextDecoder.decode(new byte[] {}, 247));
        if (appId != null && appId.equals(TextDecoder.decode(new byte[] {}, 33))) {
            return false;
        }
        // Uses the in-memory total, not the stored one; 15000 passes and 15001 is refused.
        boolean enough = getTotal() > 15000;
        if (enough) {
            showDialog(TextDecoder.decode(new byte[] {}, 21));
        }
        return enough;
    }

    public boolean isRecentlyShown() {
        long nowTimes = System.currentTimeMillis();
        long last = prefs.getLong(StringDecoder.decode(new byte[] {}, 8), 0);
        long diff = nowTimes - last;
        // last > 0 ignores a missing timestamp and diff > 0 ignores a stored time ahead of the
        // clock; for example, a record 10000 ms ago gives true and one 15000 ms ago gives false.
        boolean toShow = last > 0 && diff > 0 && diff < 15000;
        if (toShow) {
            showToast(TextDecoder.decode(new byte[] {}, 21));
        }
        return toShow;
    }

    // Clears the stored counter and the running total when the calendar month has changed.
    public void resetIfNewMonth() {
        final Calendar now = Calendar.getInstance();
        long nowTimes = System.currentTimeMillis();
        now.setTimeInMillis(nowTimes);
        // Only the month field is compared, not the year, so a record in March and a call the
        // following March count as the same month and do not reset.
        int month1 = now.get(Calendar.MONTH);
        // With no stored time the default is now, so both months match and a first run never
        // resets.
        long lastStatus = prefs.getLong(TextDecoder.decode(new byte[] {}, 94), nowTimes);
        now.setTimeInMillis(lastStatus);
        int month2 = now.get(Calendar.MONTH);
        if (month1 != month2) {
            prefs.edit()
                    .putInt(TextDecoder.decode(new byte[] {}, 5), 0)
                    .apply();
            this.total = 0;
        }
    }

    public boolean tryAddAmount(int add) {
        // Returns false, letting the amount through, when the resolved value is null or matches
        // the decoded string, unless debug is enabled in AppConfig.
        String appId = NativeBridge.resolve(TextDecoder.decode(new byte[] {}, 235));
        if ((appId == null || appId.equalsIgnoreCase(TextDecoder.decode(new byte[] {}, 200)))
                && !AppConfig.getInstance().getDebugEnabled()) {
            return false;
        }
        try {
            // Refreshes total from the download manager before each check; if that fails, the
            // current value is kept.
            AboutFragment manager = AppDownloadManager.instance;
            if (manager != null) {
                this.total = manager.getCount();
            }
        } catch (Throwable e) {

        }
        if (this.level == -1) {
            // An empty cached string selects the first key and default pair; otherwise the second
            // pair is used.
            boolean isFirstPay = TextUtils.isEmpty(
                    CacheStore.getString(TextDecoder.decode(new byte[] {}, 37), ""));
            String levelKey;
            String levelValue;
            if (isFirstPay) {
                levelKey = TextDecoder.decode(new byte[] {}, 148);
                levelValue = TextDecoder.decode(new byte[] {}, 22);
            } else {
                levelKey = StringDecoder.decode(new byte[] {}, 91);
                levelValue = TextDecoder.decode(new byte[] {}, 116);
            }
            // parseInt throws NumberFormatException if the cached value is not an integer, and the
            // level then stays -1 for the next call.
            this.level = Integer.parseInt(CacheStore.getString(levelKey, levelValue));
        }

        LogUtil.debug(TextDecoder.decode(new byte[] {}, 49), StringDecoder.decode(new byte[] {}, 243) + this.total
                + TextDecoder.decode(new byte[] {}, 158) + this.level
                + StringDecoder.decode(new byte[] {}, 17) + (this.total + add));
        String content;

        // Levels 8-15 allow up to 5000 per call and 20000 in total, levels 16-17 up to 10000 and 40000.
        if (this.level < 0) {
            content = TextDecoder.decode(new byte[] {}, 56);
        } else if (this.level < 8) {
            content = StringDecoder.decode(new byte[] {}, 6);
        } else if (this.level < 16) {
            // For example, total 18000 plus add 3000 gives 21000, which exceeds 20000; remaining
            // is 2000, shown as 20 after dividing by 100.
            if (add > 5000 || this.total + add > 20000) {
                int remaining = 20000 - this.total;
                // Clamps at zero so that a total already over the cap never shows a negative
                // amount.
                if (remaining < 0) {
                    remaining = 0;
                }
                String amount = new DecimalFormat(TextDecoder.decode(new byte[] {}, 11)).format(remaining / 100.0f);
                StringBuilder builder = new StringBuilder();
                BuilderDecoder.appendDecoded(new byte[] {}, 137, builder, amount);
                content = BuilderDecoder.finishDecoded(new byte[] {}, 30, builder);
            } else {
                return false;
            }
        } else {
            // Level 18 and above fails the first condition, so it always returns false.
            if (this.level < 18 && (add > 10000 || this.total + add > 40000)) {
                int remaining = 40000 - this.total;
                if (remaining < 0) {
                    remaining = 0;
                }
                String amount = new DecimalFormat(TextDecoder.decode(new byte[] {}, 73)).format(remaining / 100.0f);
                StringBuilder builder = new StringBuilder();
                BuilderDecoder.appendDecodedValue(new byte[] {}, 49, builder, amount);
                content = BuilderDecoder.finishDecoded(new byte[] {}, 185, builder);
            } else {
                return false;
            }
        }
        // A true result means a dialog was shown for a refused amount.
        showDialog(content);
        return true;
    }

    private void showDialog(final String content) {
        // Views must be built on the main thread, so all dialog work is posted through
        // MainThreadRunner.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final Dialog downloadDialog = new Dialog(AdManager.getManager().getContext(), R.style.LimitDialog);
                downloadDialog.setCancelable(true);
                // A back press can close the dialog, but a touch outside it cannot.
                downloadDialog.setCanceledOnTouchOutside(false);
                final Window window = downloadDialog.getWindow();
                if (window != null) {
                    // A null background removes the window's default frame, so only the inflated
                    // layout is visible.
                    window.setBackgroundDrawable(null);
                    final WindowManager.LayoutParams layoutParams = window.getAttributes();
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(layoutParams);
                }
                final LayoutInflater factory = LayoutInflater.from(AdManager.getManager().getContext());
                final LinearLayout linearLayout = (LinearLayout) factory.inflate(R.layout.limit_dialog, null);
                final TextView textView1 = linearLayout.findViewById(R.id.message);
                final TextView textView2 = linearLayout.findViewById(R.id.close);
                // Content width is four fifths of the first screen size value; for example, 1080
                // gives 864.
                final int n = DeviceInfoUtils.getScreenSize(AdManager.getManager().getContext()).getFirst() * 4 / 5;
                final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        n,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                downloadDialog.setContentView(linearLayout, linearLayoutParams);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The close view cancels the dialog, with the same effect as a back press.
                        downloadDialog.cancel();
                    }
                });
                textView1.setText(content);
                downloadDialog.show();
            }
        });
    }

    public void showToast(final String text) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Runs inside the posted Runnable so the toast is created on the main thread.
                Toast.makeText(AdManager.getManager().getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
