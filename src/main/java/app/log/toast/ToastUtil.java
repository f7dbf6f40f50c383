/*
 * Shows short toasts, either with the system's default look or with a custom layout centred on
 * screen.
 */
package app.log.toast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.lql.wlqx.R;

public class ToastUtil {

    /**
     * 短时间顯示  Toast
     */
    public static Toast showCustomToast(Activity activity, String msg) {
        Toast toast = new Toast(activity);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The layout's root view must be a TextView, otherwise the cast fails; it becomes the
        // toast's entire view.
        TextView tv_msg = (TextView) activity.getLayoutInflater().inflate(R.layout.m1_, null);
        tv_msg.setText(msg);
        toast.setView(tv_msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The toast is returned so the caller can cancel it early.
        return toast;
    }

    /**
     * Toast普通吐絲顯示
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
