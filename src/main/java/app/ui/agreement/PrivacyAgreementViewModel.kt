/*
 * Builds the three styled texts of an agreement screen and publishes them through LiveData fields
 * that a view can observe. refreshTexts loads the title, summary and footer in turn. The summary
 * and footer both go through buildLinkedText, which underlines two decoded keywords and attaches
 * click actions that send an analytics event and then a report. Each keyword link covers only its
 * first occurrence, and a keyword that is not found leaves the text unchanged.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.base.ui.AppHolder
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.cache.ThemeColors
import app.crashlog.FeedbackReporter
import app.lifecycle.viewmodel.BaseViewModel
import app.security.text.TextDecoder
import com.lql.wlqx.R
import com.strings.guard.runtime.StringDecoder

class PrivacyAgreementViewModel : BaseViewModel() {
    val titleText = MutableLiveData<CharSequence>()
    val summaryText = MutableLiveData<CharSequence>()
    val footerText = MutableLiveData<CharSequence>()

    fun refreshTexts() {
        loadTitleText()
        loadSummaryText()
        loadFooterText()
    }

    fun clearState() {

    }

    /**
     * 设置固定颜色的下划线链接
     */
    private fun applyPlainLink(text: SpannableStringBuilder, keyword: String, action: () -> Unit) {
        // Only the first match gets a span; later repeats stay plain. For example, a keyword of
        // length 4 found at index 5 is linked over [5, 9).
        val start = text.indexOf(keyword)
        if (start == -1) return
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the keyword is not pulled
        // into the link.
        text.setSpan(
            PlainLinkSpan(action),
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 设置主题色下划线链接，点击时不显示高亮背景
     */
    private fun applyHighlightedLink(
        text: SpannableStringBuilder,
        keyword: String,
        action: () -> Unit
    ) {
        val start = text.indexOf(keyword)
        if (start == -1) return
        text.setSpan(
            HighlightedLinkSpan(action),
            start,
            start + keyword.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 构建协议区域富文本（摘要与页脚共用）
     */
    fun buildLinkedText(source: CharSequence): SpannableStringBuilder {
        val result = SpannableStringBuilder(source)

        // Each link sends its decoded event string before it starts the report, so the event is
        // sent even if the report call fails.
        applyHighlightedLink(result, StringDecoder.decode(byteArrayOf(), 95)) {
            AnalyticsBridge.sendRaw(StringDecoder.decode(byteArrayOf(), 132))
            FeedbackReporter.sendBugReport()
        }
        applyHighlightedLink(result, TextDecoder.decode(byteArrayOf(), 80)) {
            AnalyticsBridge.sendRaw(TextDecoder.decode(byteArrayOf(), 179))
            FeedbackReporter.sendFeedback()
        }

        return result
    }

    fun loadTitleText() {
        val prefix = TextDecoder.decode(byteArrayOf(), 124)
        // The app name follows the prefix, so applyPlainLink finds it at prefix.length, unless the
        // prefix itself already contains the name.
        val fullText = prefix + AppSdk.getAppName()
        val spannable = SpannableStringBuilder(fullText)
        applyPlainLink(spannable, AppSdk.getAppName().toString()) { }

        // LiveData.value must be set on the main thread, so refreshTexts and the load methods must
        // be called there.
        titleText.value = spannable
    }

    fun loadSummaryText() {
        val source = AppHolder.getAppText(R.string.bnd)
        summaryText.value = buildLinkedText(source)
    }

    fun loadFooterText() {
        val source = AppHolder.getAppText(R.string.rj_)
        footerText.value = buildLinkedText(source)
    }

    /**
     * 固定颜色的下划线链接
     */
    private class PlainLinkSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour string is parsed on every draw, and Color.parseColor throws
            // IllegalArgumentException if the string is not a valid colour.
            ds.color = Color.parseColor(TextDecoder.decode(byteArrayOf(), 254))
            ds.isUnderlineText = true
        }
    }

    /**
     * 主题色下划线链接，点击时清除高亮背景
     */
    private class HighlightedLinkSpan(
        private val action: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            (widget as? TextView)?.highlightColor = Color.TRANSPARENT
            action()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The colour is read from the theme on every draw, so a theme change shows up at the
            // next redraw.
            val secondaryColor = ThemeColors.getSecondaryColor(AppHolder.getApplication())
            ds.color = secondaryColor
            ds.isUnderlineText = true
        }
    }
}
