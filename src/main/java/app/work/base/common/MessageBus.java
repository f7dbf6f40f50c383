/*
 * A single process-wide Handler bound to the main looper, so messages sent from any thread are
 * handled on the main thread and handed to each registered listener. The instance is created
 * lazily when BusHolder is first loaded, and the methods that change or count the listener list
 * are synchronized.
 */
package app.work.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

import app.util.codec.strings.StringDecoder;

public class MessageBus extends Handler {
    private static final String TAG = MessageBus.class.getSimpleName();
    private Vector<MessageListener> listeners = new Vector<>();

    public interface MessageListener {
        void onMessage(Message message);
    }

    public static class BusHolder {
        private static final MessageBus INSTANCE = new MessageBus();

        private BusHolder() {
        }

        public static MessageBus getInstance() {
            return INSTANCE;
        }
    }

    private MessageBus() {
        super(Looper.getMainLooper());
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 115));
    }

    public static MessageBus getInstance() {
        return BusHolder.getInstance();
    }

    // Most recently added listener is notified first
    private void notifyListeners(Message msg) {
        // Dispatching over a snapshot lets listeners add or remove listeners during onMessage
        // without disturbing this loop; such changes take effect from the next message.
        Object[] olds = this.listeners.toArray();
        for (int i = olds.length - 1; i >= 0; i--) {
            ((MessageListener) olds[i]).onMessage(msg);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getListenerCount() > 0) {
            notifyListeners(msg);
        } else {
            // A message that arrives with no listener registered is dropped after an error log.
            Log.e(TAG, StringDecoder.decode(new byte[]{}, 28));
        }
    }

    public synchronized int getListenerCount() {
        return this.listeners.size();
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    public synchronized void removeListener(MessageListener listener) {
        this.listeners.removeElement(listener);
    }

    public synchronized void addListener(MessageListener listener) {
        // Null listeners are rejected, and a listener already present is not added again, so each
        // one is notified once per message.
        if (listener == null) {
            throw new NullPointerException();
        } else if (!this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
        }
    }
}
