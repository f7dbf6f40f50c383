/*
 * Evaluates a template string as an expression against JSON parameters when the string begins and
 * ends with fixed markers, and returns any other string unchanged. The inner text is compiled by
 * ExpressionParser and evaluated, and FunctionCall results are resolved through FunctionFactory.
 * Any failure, including a compile that yields null, falls back to the original template.
 */
package com.bytedance.sdk.openadsdk.upie.template;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.FunctionFactory;
import com.bytedance.adsdk.expression.parser.ExpressionParser;
import com.bytedance.adsdk.expression.function.FunctionCall;
import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.EncodedStrings;

import shield.runtime.text.codec.impl.StringDecoder;

import org.json.JSONObject;

public class TemplateRenderer {

    public static String render(String template, JSONObject params) {
        // An empty template or null params returns the template as given, so a null template stays
        // null.
        if (TextUtils.isEmpty(template) || params == null) {
            return template;
        }
        
        try {
            if (template.startsWith(EncodedStrings.decode(new byte[]{-74, -51}, 217)) && template.endsWith(StringDecoder.decode(new byte[]{}, 108))) {
                // Keeps the text from index 2 up to, but not including, the last character.
                String expressionStr = template.substring(2, template.length() - 1);
                
                ExpressionParser parser = ExpressionParser.compile(expressionStr);
                if (parser == null) {
                    return template;
                }
                
                Object result = parser.evaluate(params);
                
                // Strings are returned as they are; any other result goes through String.valueOf,
                // so a null result becomes "null".
                if (result instanceof String) {
                    return (String) result;
                } else if (result instanceof FunctionCall) {
                    return String.valueOf(FunctionFactory.evaluate((FunctionCall) result));
                } else {
                    return String.valueOf(result);
                }
            }
            
            return template;
        } catch (Throwable th2) {
            LogUtils.printStackTrace(th2);
            return template;
        }
    }
}
