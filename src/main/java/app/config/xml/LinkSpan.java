/*
 * A clickable text span that draws its text underlined in a fixed color. On a click it opens its
 * URL through AdSourceUtil with the current activity from AdManager, or posts a LinkRetryTask for
 * one delayed try when no activity is available.
 */
package app.config.xml;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.cache2.UiThreadPoster;
import app.cache2.LogUtil;
import app.report.AdManager;
import app.text.secure.codec.core.StringCipher;

public class LinkSpan extends ClickableSpan {
    public final String url;

    public final int color;

    public LinkSpan(AdSourceUtil adSourceUtil, String url, int color) {
        this.url = url;
        this.color = color;
    }
    @Override
    public void onClick(View widget) {
        Activity activity = AdManager.getManager().getActivity();

        // Logs the URL together with the activity, which may be null, before deciding how to open
        // it.
        String msg=StringCipher.decode(new byte[0], 115)+url+StringCipher.decode(new byte[0], 99)+activity;
        LogUtil.debugWithStack(StringCipher.decode(new byte[0], 120), msg);
        if(activity!=null){
            AdSourceUtil.openLink(activity,url);
        }else{
            // No activity yet: try again shortly
            UiThreadPoster.postDelayedOnMain(new LinkRetryTask(this),500L);
        }

    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Calling super first lets this span's color and underline override the defaults that
        // super sets.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
