/*
 * JSON-annotated holder of three int values, each -1 until assigned, whose toString joins decoded
 * text fragments with the three values.
 */
package com.kwad.sdk.utils.b;

import com.codec.text.decode.StringDecoder;
import com.ksad.json.annotation.KsJson;

import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

@KsJson
public class a extends com.kwad.sdk.commercial.c.a {
    
    public int aZY = -1;
    
    public int aZZ = -1;
    
    public int baa = -1;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 85)).append(aZY)
                .append(StringDecoder.decode(new byte[]{}, 127)).append(aZZ)
                .append(StringDecoder.decode(new byte[]{}, 163));
        // The builder, the third value and a closing brace are passed to MiscHelper, whose result
        // is returned.
        return MiscHelper.appendIntCharResult(sb, baa, '}');
    }
}
