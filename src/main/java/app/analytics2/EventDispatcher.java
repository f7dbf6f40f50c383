/*
 * Singleton that takes events from EventManager2, keeps counters, flags and times in KvStore, and
 * passes events named in the tracked list to one registered callback. handleEvent acts on one
 * specific event name, counting it and then forwarding it if tracked. handleEventOnce records a
 * flag and a time for any tracked event before forwarding it. Until a list and a callback are set,
 * handleEvent still counts, while handleEventOnce only logs.
 */
package app.analytics2;

import android.text.TextUtils;

import com.text.decode.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.core.builder.text.DecodingAppender;
import app.core.strings.codec.bytes.StringCodec;

/**
 * 统一处理统计信息的上报回调处理
 *
 */
public class EventDispatcher {

	public static final String TAG = StringCodec.decode(new byte[]{}, 55);


	/**
	 * Stays null until setTrackedEvents gets a non-empty list; the caller's list is kept by
	 * reference, so the caller's later changes to it affect matching.
	 */
	private ArrayList<String> trackedEvents;

	/**
	 * Holds a single callback: a new non-null one replaces the old one, and null is ignored.
	 */
	private EventManager2.EventCallback listener;


	private static EventDispatcher instance;

	/**
	 * Created on the first call and reused after that; EventManager2 reaches this class only
	 * through this method.
	 */
	public static EventDispatcher getInstance() {
		if(instance == null) {
			instance = new EventDispatcher();
		}
		return instance;
	}

	// 按事件参数中的key累加计数
	private void countEvent(HashMap<String, String> event) {
		String varEvent = StringDecoder.decode(new byte[]{}, 108) + event;
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 229), varEvent);
		// If the map lacks this key, key is null, and string concatenation turns the counter key's
		// ending into the text "null".
		String key = event.get(StringCodec.decode(new byte[]{}, 199));
		int count = KvStore.getInt(StringCodec.decode(new byte[]{}, 110) + key, 0);
		count++;
		KvStore.putInt(StringCodec.decode(new byte[]{}, 202) + key, count);
	}


	// 第二个参数有效时按第一个参数累加计数
	private void countSessionEvent(HashMap<String, String> event) {
		String varEvent = StringCodec.decode(new byte[]{}, 13) + event;
		LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 110), varEvent);
        String eventKey = event.get(StringDecoder.decode(new byte[]{}, 123));
		String session = event.get(StringDecoder.decode(new byte[]{}, 212));
		// Counting is skipped when the session value is missing, empty, or equal to one fixed
		// string.
		if(TextUtils.isEmpty(session) || StringDecoder.decode(new byte[]{}, 243).equals(session)) {
			return;
		}
		int count = KvStore.getInt(StringDecoder.decode(new byte[]{}, 5) + eventKey, 0);
		count++;
		KvStore.putInt(StringCodec.decode(new byte[]{}, 58) + eventKey, count);
	}


	public void setTrackedEvents(ArrayList<String> events) {

		String varEvents = StringCodec.decode(new byte[]{}, 148) + events.toString();
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 61), varEvents);
		// An empty list is ignored, so the earlier list stays; a null list already fails at the
		// toString call above.
		if(events.size()>0) {
			this.trackedEvents = events;
		}
	}

	public void setListener(EventManager2.EventCallback listener) {
		String varEvent = StringDecoder.decode(new byte[]{}, 201) + listener;
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 94), varEvent);
		if(listener != null) {
			this.listener = listener;
		}
	}

	// 计数后，已登记的事件交给回调
	public void handleEvent(String event, HashMap<String, String> args) {
		StringBuilder builder = new StringBuilder();
		DecodingAppender.appendDecoded(new byte[]{}, 102, builder, event);
		String varEvent = builder.append(StringCodec.decode(new byte[]{}, 97)).append(args).toString();
		LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 96), varEvent);

		// Any other event name, or null args, is only logged. Counting runs before the tracked
		// check, so it happens even with no list or callback set.
		if(StringCodec.decode(new byte[]{}, 250).equals(event) && args != null) {
			countEvent(args);
			countSessionEvent(args);

			if(trackedEvents != null && trackedEvents.contains(event)) {
				if(listener != null) {
					listener.onEvent(event, args);
				}
			}
		}
	}

	// 已登记的事件记录标记和时间后交给回调
	public void handleEventOnce(String event, HashMap<String, String> args) {
		StringBuilder builder = new StringBuilder();
		String varEvent = DecodingAppender.buildDecoded(new byte[]{}, 135, builder, event);
		
		LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 166), varEvent);

		// A null or empty name stops here, after the log line.
		if(TextUtils.isEmpty(event)) {
			return;
		}
		if(trackedEvents != null && trackedEvents.contains(event)) {
			// A repeated call overwrites the flag and the time, so the stored time is that of the
			// latest call.
			long currentTime = System.currentTimeMillis();
			KvStore.putBoolean(StringCodec.decode(new byte[]{}, 173) + event, true);
			KvStore.putLong(StringDecoder.decode(new byte[]{}, 189) + event, currentTime);
			if(listener != null) {
				listener.onEvent(event, args);
			}
		} else {
			// An event that is not in the list only produces a log line and is not stored or
			// forwarded.
			LogUtil.debugMessage(StringCodec.decode(new byte[]{}, 94), StringCodec.decode(new byte[]{}, 207));
		}
	}
}
