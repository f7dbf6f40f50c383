package app.bootstrap;

import android.os.Build;
import android.text.TextUtils;

import app.cache2.Base64Codec;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.report.AdManager;
import app.util.strings.codec.table.StringTable;
import app.util.text.helper.MiscHelper;
import com.codec.text.runtime.StringDecoder;
import com.welbetra.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Derives a stable device identifier and keeps it in the key-value store. A single lazily created
 * instance holds the current uuid, a matching primaryId tag, a retry counter and the time of the
 * first empty lookup. getUuid reads the stored id and, once the store has stayed empty for more
 * than 1.5 s after the ad manager is initialised, calls updateIdentity. updateIdentity prefers a
 * supplied OAID and otherwise runs resolveIdentity's chain of device sources. Each source is
 * hashed into a name-based UUID, and getPrimaryId returns the tag Base64-encoded.
 */
public class DeviceIdProvider {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DeviceIdProvider instance;
    /**
     * Set only together with uuid when a source yields a value; empty until then, which makes
     * getPrimaryId load it from storage or a default.
     */
    private String primaryId;
    /**
     * Overwritten from storage at the start of getUuid and updateIdentity, so it only holds a
     * derived value after resolution sets it.
     */
    private String uuid;
    /**
     * Zero means no empty lookup has been timed yet; getUuid sets it once and never resets it.
     */
    private long firstAttemptTime;
    /**
     * Once above zero, updateIdentity gets past its gate even with an empty OAID.
     */
    private int retryCount;

    public static DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }
    
    // Tries one device source after another until a valid id has been derived, then stores it.
    private void resolveIdentity() {
        // Before Android O the first source is the cached device id plus hardware. The uuid is set
        // only when the cached id is non-empty, but the debug message is logged either way.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String deviceHash = DeviceInfo.getCachedDeviceId() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(DeviceInfo.getCachedDeviceId())) {
                primaryId = MiscHelper.appendAndBuild(new byte[]{}, 202,
                        new StringBuilder().append(DeviceInfo.getHardware()));
                // nameUUIDFromBytes gives an MD5-based version 3 UUID, so the same input string
                // always maps to the same 36-character id.
                uuid = UUID.nameUUIDFromBytes(deviceHash.getBytes()).toString();
            }
            String message = MiscHelper.buildMessage(new byte[]{}, 148, new StringBuilder(), deviceHash);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 140), message);
        }
        // Each later source runs only while isValid still rejects the uuid, so the first accepted
        // source wins and later ones leave uuid and primaryId untouched.
        if (!isValid(uuid)) {
            String phoneId = DeviceInfo.getPhoneId();
            if (!TextUtils.isEmpty(phoneId)) {
                primaryId = MiscHelper.appendDecodedAndBuild(new byte[]{}, 16, MiscHelper.newBuilder(phoneId));
                uuid = UUID.nameUUIDFromBytes(phoneId.getBytes()).toString();
            }
            String message = MiscHelper.composeMessage(new byte[]{}, 221, new StringBuilder(), phoneId);
            LogUtil.debugMessage(StringTable.decode(new byte[]{}, 223), message);
        }
        if (!isValid(uuid)) {
            String authCode = DeviceInfo.fetchStoredKey();
            if (!TextUtils.isEmpty(authCode)) {
                primaryId = MiscHelper.appendAndBuild(new byte[]{}, 104, MiscHelper.newBuilder(authCode));
                uuid = UUID.nameUUIDFromBytes(authCode.getBytes()).toString();
            }
            String message = MiscHelper.buildMessage(new byte[]{}, 177, new StringBuilder(), authCode);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 179), message);
        }
        if (!isValid(uuid)) {
            String brand = DeviceInfo.getBrand();
            // This source is tried only for two specific brands, compared in lower case.
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(StringTable.decode(new byte[]{}, 95))
                    || brand.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 208)))) {
                String rawInfo = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(DeviceInfo.getSystemProperty(""))) {
                    primaryId = MiscHelper.appendAndBuild(new byte[]{-36, -24}, 62,
                            new StringBuilder().append(DeviceInfo.getHardware()));
                    uuid = UUID.nameUUIDFromBytes(rawInfo.getBytes()).toString();
                }
                String message = MiscHelper.buildMessage(new byte[]{}, 214, new StringBuilder(), rawInfo);
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 166), message);
            }
        }

        // Only on Android O and above, and only when the serial is non-empty and differs from one
        // excluded value.
        if (!isValid(uuid) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String serial = DeviceInfo.getDeviceSerial();
            if (!TextUtils.isEmpty(serial) && !serial.equals(StringDecoder.decode(new byte[]{}, 166))) {
                String serialHash = DeviceInfo.getDeviceSerial() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(serialHash)) {
                    primaryId = MiscHelper.appendAndBuild(new byte[]{}, 228,
                            new StringBuilder().append(DeviceInfo.getBuildId()));
                    uuid = UUID.nameUUIDFromBytes(serialHash.getBytes()).toString();
                }
                String message = MiscHelper.composeMessage(new byte[]{}, 236, new StringBuilder(), serialHash);
                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 64), message);
            }
        }
        if (!isValid(uuid)) {
            String bootTime = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(bootTime)) {
                primaryId = MiscHelper.appendAndBuild(new byte[]{94, 104}, 41,
                        new StringBuilder().append(DeviceInfo.getHardware()));
                uuid = UUID.nameUUIDFromBytes(bootTime.getBytes()).toString();
            }
            String message = MiscHelper.composeMessage(new byte[]{}, 220, new StringBuilder(), bootTime);
            LogUtil.debugMessage(StringTable.decode(new byte[]{}, 75), message);
        }
        // When every source fails, a fixed default is used so uuid is never null at the equals
        // call below.
        if (!isValid(uuid)) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 225), StringTable.decode(new byte[]{}, 193));
            uuid = StringTable.decode(new byte[]{}, 93);
        }
        // Nothing is stored when uuid equals this value, so that value is never written as the
        // device id.
        if (!uuid.equals(StringDecoder.decode(new byte[]{}, 180))) {
            KvStore.putString(StringTable.decode(new byte[]{}, 235), uuid);
            KvStore.putString(StringDecoder.decode(new byte[]{}, 140), primaryId);
        }
    }

    // Returns the primary id Base64-encoded, loading it from storage or a default if not set yet.
    public String getPrimaryId() {
        // An empty tag is refilled from storage and, if storage is empty too, from a fixed
        // default.
        if (TextUtils.isEmpty(primaryId)) {
            primaryId = KvStore.getString(StringDecoder.decode(new byte[]{}, 119), "");
            if (TextUtils.isEmpty(primaryId)) {
                primaryId = StringTable.decode(new byte[]{}, 123);
            }
        }
        // Encodes the platform default charset bytes of the tag.
        String encoded = Base64Codec.encode(primaryId.getBytes());
        String message = MiscHelper.composeMessage(new byte[]{}, 228, new StringBuilder(), encoded);
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 66), message);
        return encoded;
    }

    public void refresh(String currentOAID) {
        // With autoUpdate false, the device-source chain runs only while an activity is current.
        updateIdentity(currentOAID, false);
    }
    public boolean isValid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return false;
        }
        // matches() needs the whole string to fit, so the pattern describes rejected ids and
        // anything else non-empty is accepted.
        return !Pattern.compile(StringTable.decode(new byte[]{}, 119)).matcher(uuid).matches();
    }

    public void updateIdentity(String currentOAID, boolean autoUpdate) {
        // An already stored valid id ends the call early, leaving primaryId as it was.
        uuid = KvStore.getString(StringDecoder.decode(new byte[]{}, 123), "");
        if (isValid(uuid)) {
            return;
        }

        // The first call without an id is only counted, later calls go on
        if (retryCount > 0 || !TextUtils.isEmpty(currentOAID)) {
            String message = MiscHelper.composeMessage(new byte[]{}, 92, new StringBuilder(), currentOAID);
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 22), message);
            // A valid OAID takes priority over every device source; its hash becomes the uuid and
            // both values are stored at once.
            if (isValid(currentOAID)) {
                primaryId = StringTable.decode(new byte[]{}, 196);
                uuid = UUID.nameUUIDFromBytes(currentOAID.getBytes()).toString();
                KvStore.putString(StringDecoder.decode(new byte[]{}, 138), uuid);
                KvStore.putString(StringTable.decode(new byte[]{}, 210), primaryId);
            } else {
                // Without a valid OAID the fallback chain runs only when an activity is current or
                // the caller asked for an automatic update.
                if (AdManager.getManager().getCurrentActivity() != null || autoUpdate) {
                    resolveIdentity();
                }
            }

        } else {
            retryCount++;
        }
    }

    // Returns the stored id; if none is stored, retries resolution once 1.5 s have passed since the first attempt.
    public String getUuid() {
        // Reads storage on every call, so an id stored elsewhere is picked up here.
        uuid = KvStore.getString(StringDecoder.decode(new byte[]{}, 142), "");
        if (TextUtils.isEmpty(uuid) && AdManager.getManager().isInitialized()) {
            // Example: an empty lookup at t=1000 ms records the time, one at 2400 ms does nothing,
            // and one at 2600 ms (1600 > 1500) retries. Every later empty lookup retries as well.
            if (firstAttemptTime == 0) {
                firstAttemptTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - firstAttemptTime > 1500) {
                // Raising the counter first lets updateIdentity proceed even when the stored OAID
                // is empty.
                retryCount++;
                String newOAID = DeviceInfo.getStoredOaid();
                updateIdentity(newOAID, true);
            }
        }
        // May hold a value derived by updateIdentity during this call rather than the stored one.
        return uuid;
    }
}
