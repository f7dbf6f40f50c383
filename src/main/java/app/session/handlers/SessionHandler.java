/*
 * Keeps per-request objects in a SparseArray keyed by request id and moves an AdRequest through
 * its lifecycle, logging each step under the runtime class name. Every method taking a request
 * returns silently on null, logs, then forwards to the matching AdRequest call. Two fields link
 * calls: beginSession sets hasPending, getValue clears it when the type stored by bindType matches
 * a decoded constant, and onReconnect reads it.
 */
package app.session.handlers;

import android.util.SparseArray;

import com.strings.codec.runtime.StringDecoder;

import app.cache2.LogUtil;
import ad.manager.AdRequest;
import ad.manager.AdError2;
import ad.nativead.AdSlot2;
import app.util.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

public class SessionHandler {

    /**
     * The tag is the simple name of SessionHandler itself, so subclasses share it, while each
     * message starts with getClass() to name the actual subclass.
     */
    private String tag = SessionHandler.class.getSimpleName();
    /**
     * Set by beginSession and cleared by getValue; onReconnect reports an event only while it is
     * false.
     */
    private boolean hasPending = false;
    private String type = "";
    private SparseArray<Object> values;

    {
        // Created in an instance initializer so that every constructor, including a subclass's,
        // starts with an empty map.
        values = new SparseArray<>();
    }

    public void removeEntry(int itemId) {
        StringBuilder sb_log;
        // A missing key and a key mapped to null are treated alike: nothing is removed and only
        // the id is logged.
        if (values == null || values.get(itemId) == null) {
            sb_log = new StringBuilder().append(getClass().getSimpleName()).append(TextDecoder.decode(new byte[]{}, 119));
            MiscHelper.logDebugIndexed(sb_log, itemId, tag);
        } else {
            // For example, after putValue(5, x) and putValue(7, y), removeEntry(5) logs size 1,
            // and a repeat call takes the branch above.
            values.remove(itemId);
            sb_log = new StringBuilder().append(getClass().getSimpleName());
            MiscHelper.appendRemovedKey(new byte[]{}, 236, sb_log, itemId);
            sb_log.append(StringDecoder.decode(new byte[]{}, 172));
            MiscHelper.logDebugIndexed(sb_log, values.size(), tag);
        }
    }

    public void handleTransition(AdRequest request, AdError2 destination) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 154))
                .append(destination.getEndpoint())
                .append(StringDecoder.decode(new byte[]{}, 94))
                .append(destination.getRegion())
                .toString());

        // The payload is applied before the locale and token, and both are read from the same
        // destination.
        request.applyPayload(destination);
        request.applyLocale(destination.getLocale(), destination.token);
    }

    public void attachValue(AdRequest request, Object value) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 95))
                .toString());
        // A null value is not stored, but the request is still notified.
        if (value != null) {
            putValue(request.getRequestId(), value);
        }
        request.notifyValueAttached();
    }

    public void dispatchRequest(AdSlot2 slot) {
        AdRequest request = slot.getRequest();
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 141))
                .toString());
        request.dispatch(slot);
    }

    public void putValue(int itemId, Object obj) {
        // put replaces any earlier value under the same id, so storing twice under id 5 keeps the
        // size at one.
        values.put(itemId, obj);
        StringBuilder sb_log = new StringBuilder().append(getClass().getSimpleName());
        MiscHelper.appendStoredKey(new byte[]{}, 189, sb_log, itemId);
        LogUtil.debugWithStack(tag, sb_log
                .append(TextDecoder.decode(new byte[]{}, 196))
                .append(values.size())
                .toString());
    }

    public void beginSession(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(StringDecoder.decode(new byte[]{}, 9))
                .toString());
        request.begin();
        hasPending = true;
    }

    public void onReconnect(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 37))
                .toString());

        // This local shadows the field, so the check uses the request's own type rather than the
        // one stored by bindType.
        String type = request.getType();
        // Other types are restarted, while for the matching type an event is reported only when no
        // beginSession is pending.
        if (!TextDecoder.decode(new byte[]{}, 150).equals(type)) {
            request.begin();
        } else {
            if (!hasPending) {
                request.reportEvent(
                        StringDecoder.decode(new byte[]{}, 51),
                        StringDecoder.decode(new byte[]{}, 96)
                );
            }
        }
        request.close();
        removeEntry(request.getRequestId());
    }

    public void finishSession(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 83))
                .toString());
        request.finish();
    }

    public void failSession(AdRequest request) {
        if (request == null) {
            return;
        }
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(TextDecoder.decode(new byte[]{}, 177))
                .toString());
        request.fail();
    }

    public void applyTransition(AdRequest request, AdError2 destination) {
        if (request == null) {
            return;
        }
        // Unlike handleTransition, this drops the stored value first, does not log, and applies no
        // locale or token.
        removeEntry(request.getRequestId());
        request.applyPayload(destination);
    }

    public Object getValue(int itemId) {
        // Reading has a side effect: when the bound type matches the decoded constant, the pending
        // flag is cleared.
        if (type.equals(TextDecoder.decode(new byte[]{}, 235))) {
            hasPending = false;
        }
        if (values == null) {
            return null;
        }
        return values.get(itemId);
    }

    public void bindType(AdRequest request) {
        if (request == null) {
            return;
        }
        type = request.getType();
        LogUtil.debugWithStack(tag, new StringBuilder()
                .append(getClass().getSimpleName())
                .append(StringDecoder.decode(new byte[]{}, 203))
                .toString());
        request.bind();
    }
}
