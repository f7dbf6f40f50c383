/*
 * Facade for the app layer. The setters and both event calls pass straight to the EventDispatcher
 * singleton. The getters read KvStore entries whose key is a fixed prefix plus the given key, and
 * absent entries come back as false, 0 or -1.
 */
package app.analytics2;

import com.text.decode.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache2.KvStore;
import app.core.strings.codec.bytes.StringCodec;

/**
 * 给应用层提供跟统计相关的操作方法
 */
public class EventManager2 {
	private static EventManager2 instance;

	public static EventManager2 getInstance() {
		if(instance == null) {
			instance = new EventManager2();
		}
		return instance;
	}

	/**
	 * Implemented by the app and registered through setListener; the dispatcher calls it directly,
	 * on the same thread that reported the event.
	 */
	public interface EventCallback {
		public void onEvent(String event, HashMap<String, String> args);
	}

	public boolean isFlagSet(String key) {
		return KvStore.getBoolean(StringCodec.decode(new byte[]{}, 12) + key, false);
	}


	public int getEventCount(String eventKey) {
		return KvStore.getInt(StringCodec.decode(new byte[]{}, 202) + eventKey, 0);
	}

	public int getStoredInt(String key) {
		return KvStore.getInt(StringDecoder.decode(new byte[]{}, 162) + key, 0);
	}

	public long getStoredLong(String key) {
		// When nothing is stored this returns -1, so an absent entry can be told apart from a
		// stored 0.
		return KvStore.getLong(StringDecoder.decode(new byte[]{}, 111) + key, -1l);
	}


	/*
	 * 设置埋点事件列表.
	 */
	public void setTrackedEvents(ArrayList<String> list) {
		EventDispatcher.getInstance().setTrackedEvents(list);
	}

	public void setListener(EventCallback listener) {
		EventDispatcher.getInstance().setListener(listener);
	}

	/**
	 * This path counts and then forwards only one specific event name, while track forwards any
	 * tracked name and records a flag and a time for it.
	 */
	public void notifyEvent(String event, HashMap<String, String> args) {
		EventDispatcher.getInstance().handleEvent(event, args);
	}
	
	public void track(String event, HashMap<String, String> args){
		EventDispatcher.getInstance().handleEventOnce(event, args);
	}
}
