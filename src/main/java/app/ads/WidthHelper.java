/*
 * Keeps the ad view's maximum width in a static field that starts at 320. A one-shot layout
 * listener converts the measured pixel width with DensityUtil and persists it through PrefsStore.
 * getMaxWidth reloads a stored value on each call. Keys are checked by comparing their hex digest
 * against two stored strings.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.text.data.codec.StringDecoder;

import app.cache2.DigestUtil;
import app.cache2.PrefsStore;
import app.log.toast.DensityUtil;
import ad.manager.AdManager;
import app.text.decode.core.bytes.TextDecoder;

public class WidthHelper {

    private static String allowedKeyA = "";	//允许的秘钥A
    private static String allowedKeyB = "" ;

    //布局完成后记录广告view的宽度
    public static void measureOnLayout(final View view){
    	//监听view的布局树
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener removes itself before measuring, so it runs once per registration; each
            // measureOnLayout call adds a new one.
            @Override
            public void onGlobalLayout() {
            	//移除监听
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取Px值
                int px = view.getWidth();
                //换算宽度，保存到maxWidth中
                maxWidth = DensityUtil.convertWidth(AdManager.getSharedInstance().getCurrentActivity(),px);
                //持久化当前宽度
                PrefsStore.putInt2(StringDecoder.decode(new byte[]{},32),
                		TextDecoder.decode(new byte[]{},6),maxWidth);
            }
        });
    }

    /**
     * Holds the last measured or loaded width and is returned by getMaxWidth.
     */
    public static int maxWidth = 320; //控件最大宽度

    //获取最大宽度
    public static int getMaxWidth() {
    	//读取已保存的宽度
        int val = PrefsStore.getInt(StringDecoder.decode(new byte[]{},120),TextDecoder.decode(new byte[]{},126),0);
        //若已保存，将最大宽度设为所读取的值
        if (val!=0) {
            // A stored 0 counts as missing. With nothing stored, the call returns 320, or the last
            // measured value.
            maxWidth = val;
        }
        //返回最大宽度
        return maxWidth;
    }

    //判断是否是允许的秘钥
    public static boolean isAllowedKey(String key) {
    	//若密钥为空直接返回
        if (TextUtils.isEmpty(key)) {
            // Null or empty keys are rejected before hashing.
            return false;
        }
        //key的摘要值赋给m
        String m = DigestUtil.hashToHex(key);
        //判断m与allowedKeyB或allowedKeyA是否相等
        return allowedKeyB.equals(m) || allowedKeyA.equals(m);
    }
}
