package app.base.text

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * Builds a styled text: spans are set on each occurrence of the given parts of the text.
 */
class SpanBuilder {
    var spannable: SpannableString = SpannableString("")
        private set

    fun text(text: CharSequence) {
        spannable = SpannableString(text)
    }

    fun size(sizeDp: Int, vararg parts: String) = applySpans({ AbsoluteSizeSpan(sizeDp, true) }, *parts)

    fun color(color: Int, vararg parts: String) = applySpans({ ForegroundColorSpan(color) }, *parts)

    val content: CharSequence get() = spannable

    fun append(text: CharSequence) = appendSpan(null, text)

    fun appendSized(sizeDp: Int, text: CharSequence) = appendSpan(AbsoluteSizeSpan(sizeDp, true), text)

    fun appendColored(color: Int, text: CharSequence) = appendSpan(ForegroundColorSpan(color), text)

    // Adds text at the end, with the span on the added part only
    private fun appendSpan(span: Any?, text: CharSequence) {
        val builder = SpannableStringBuilder(spannable).append(text)
        span?.let { builder.setSpan(it, builder.length - text.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        spannable = SpannableString(builder)
    }

    fun applySpans(span: () -> Any, vararg parts: String) {
        val text = spannable.toString()
        for (part in parts) {
            if (part.isEmpty()) continue
            var start = text.indexOf(part)
            while (start >= 0) {
                spannable.setSpan(span(), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(part, start + part.length)
            }
        }
    }
}
