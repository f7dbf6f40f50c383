/*
 * Evaluates a template string against JSON data when the whole string is wrapped in the expression
 * markers, using the engine's shared ExpressionParser. Any other string comes back unchanged.
 */
package com.bytedance.adsdk.ugeno.expression;

import android.text.TextUtils;

import com.obfuscation.strings.text.TextDecoder;
import com.bytedance.adsdk.ugeno.UGenoEngine;
import com.bytedance.sdk.component.utils.LogUtils;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;

import org.json.JSONObject;

public class ExpressionResolver {

    /**
     * Returns source unchanged whenever it cannot evaluate: empty source, null data, no marker
     * pair, no parser, a null parse, or any throwable, which is logged first. A result that is not
     * a String makes the cast throw, so that case also yields source.
     */
    public static String resolve(String source, JSONObject dataSource) {
        if (TextUtils.isEmpty(source) || dataSource == null) {
            return source;
        }

        try {
            if (source.startsWith(TextDecoder.decode(new byte[]{}, 207)) && source.endsWith(StringDecoder.decode(new byte[]{}, 230))) {
                ExpressionParser expressionParser = UGenoEngine.getInstance().getExpressionParser();
                if (expressionParser == null) {
                    return source;
                }
                // Drop the two leading and one trailing marker characters.
                String expressionBody = source.substring(2, source.length() - 1);
                ExpressionParser.Expression expression = expressionParser.parse(expressionBody);
                if (expression == null) {
                    return source;
                }

                return ((String) expression.evaluate(dataSource));
            }
        } catch (Throwable throwable) {
            LogUtils.logException(throwable);
        }

        return source;
    }
}
