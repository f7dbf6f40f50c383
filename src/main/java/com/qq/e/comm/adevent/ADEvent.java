/*
 * Carries an integer event type and a variable list of parameters, and lets callers fetch one
 * parameter by position and expected class. A type below 100 is logged as an error at construction
 * but still stored.
 */
package com.qq.e.comm.adevent;

import com.qq.e.comm.util.GDTLogger;
import com.text.codec.decode.StringDecoder;

import text.codec.support.bytes.decode.ByteStringDecoder;

public class ADEvent {
	public final int eventType;
	public final Object[] params;

	public ADEvent(int eventType, Object... params) {
		super();
		this.eventType = eventType;
		this.params = params;
		if (eventType < 100) {
			GDTLogger
					.e(StringDecoder.decode(new byte[] {}, 72) + eventType);
		}
	}

	public int getType() {
		return eventType;
	}

	/**
	 * Returns null when clazz is null, idx is past the end, the slot holds null, or the value is
	 * not an instance of clazz; the last two cases are logged.
	 */
	public <T> T getParam(int idx, Class<T> clazz) {
		if (clazz == null) {
			return null;
		}
		if (params != null && params.length > idx) {
			Object o = params[idx];
			if (o == null) {
				GDTLogger
						.e(StringDecoder.decode(new byte[] {}, 142) + eventType);
				return null;
			}
			if (!clazz.isInstance(o)) {
				GDTLogger
						.e(StringDecoder.decode(new byte[] {}, 198)
								+ eventType
								+ ByteStringDecoder.decode(new byte[] {}, 163)
								+ clazz.getName()
								+ StringDecoder.decode(new byte[] {}, 162) + o.getClass().getName());
				return null;
			}
			return clazz.cast(o);
		}
		return null;
	}

	public <T> T getParam(Class<T> clazz) {
		return this.getParam(0, clazz);
	}

}
