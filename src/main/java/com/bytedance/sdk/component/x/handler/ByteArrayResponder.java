/*
 * Picks the next pipeline step for bytes already in hand, which come from a network response or,
 * when response is null, from a cache hit. handle records the byte length on the context and then,
 * based on the request's result type, chooses one of four steps: return the bytes as they are
 * (ResultHandler), decode them (DecodeHandler), report an error, or go back to the network. The
 * chosen handler is only set on the context; this class never runs it.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.loader.core.RequestContext;
import com.bytedance.sdk.component.loader.core.util.DataFormats;
import com.obfuscation.strings.runtime.StringDecoder;

public class ByteArrayResponder implements Handler {
    private byte[] data;
    private NetResponse response;

    public ByteArrayResponder(byte[] data, NetResponse response) {
        this.data = data;
        this.response = response;
    }

    @Override
    public void handle(RequestContext context) {
        int type = context.getResultType();

        byte[] rawData = this.data;
        // data must be non-null here; a null array throws before any handler is chosen.
        context.setDataLength(rawData.length);

        BaseHandler f = null;
        switch (type) {
            // Result type 3 never decodes; the raw bytes go out as the result, with the
            // pass-through check passed along as a flag.
            case 3: {
                f = new ResultHandler<byte[]>(rawData, rawData, response, DataFormats.isPassThrough(rawData));
                break;
            }
            case 2: {
                byte[] b = this.data;
                if (DataFormats.isDecodable(b)) {
                    f = new DecodeHandler(b, response);
                } else {
                    // Without a network response the data came from a cache, so fetch it again
                    if (response != null) {
                        f = new ErrorHandler(1001, StringDecoder.decode(new byte[]{}, 26), null);
                    } else {
                        f = new NetworkHandler();
                    }
                }
                break;
            }
            default: {
                boolean passThrough = DataFormats.isPassThrough(rawData);
                // Only bytes that are decodable and not pass-through are decoded; pass-through
                // bytes, and bytes that cannot be decoded, go out unchanged.
                if (!passThrough && DataFormats.isDecodable(rawData)) {
                    f = new DecodeHandler(rawData, response);
                } else {
                    f = new ResultHandler<byte[]>(rawData, rawData, response, passThrough);
                }
                break;
            }
        }
        context.setNextHandler(f);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 24);
    }
}
