/*
 * Loads two configuration sources into the LiveData holders of RequestConfig, then queues
 * follow-up work on AdQueue. onRefreshChanged parses the group source through collectItems into a
 * TypeFilter. It publishes the result as an Envelope in cacheLiveData and then calls startUpload
 * and startSave. onEnabledChanged does the same for the primary source, using readItem and
 * entryLiveData. Errors at either stage become a message-only Envelope instead of escaping the
 * coroutine, and each start method is guarded by an AtomicBoolean that is set when its task
 * launches and never cleared here.
 */
package app.net.request

import app.report.AdManager
import app.config.source.xml.parser.GroupXmlParser
import app.config.xml.SimpleXmlParser
import app.autosize.core.network.CoroutineLauncher
import app.ads.loader.EventTracker2
import app.ads.loader.RequestConfig
import app.overlay.control.ContentInfo
import app.cache.request.ResourceKey
import app.cache.request.FetchRequest
import app.cache.request.TypeFilter
import ad.preload.cache.SessionDispatcher
import app.ad.log.LogUtils
import app.ad.callback.Envelope
import ad.queue.AdQueue
import ad.preload.cache.AdPreloadManager
import app.util.codec.strings.impl.TextDecoder
import app.util.text.helper.TextBuilder
import com.support.strings.decoder.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

object SyncController {
    /**
     * Set to true just before startUpload launches its task; since nothing clears it, every later
     * startUpload call returns null.
     */
    private val uploadStarted = AtomicBoolean(false);
    /**
     * One-shot guard for startSave, set right before its task is launched and never cleared here.
     */
    private val fetchStarted = AtomicBoolean(false);

    @JvmField
    val TAG: String = StringDecoder.decode(byteArrayOf(), 0);

    fun startUpload(): Job? {
        if (false != uploadStarted.get()) {
            return null;
        }
        // Upload requires the group list to have been published successfully; onRefreshChanged
        // sets this value right before calling here.
        val value: Envelope<TypeFilter>? = RequestConfig.getInstance().cacheLiveData.getValue();
        if (null != value && false != value.isSuccess) {
            val enabled = RequestConfig.getInstance().debugEnabled;
            // With debugEnabled false the upload is refused with a warning and the flag stays
            // false, so a later call can still start it.
            if (!enabled) {
                val tag = StringDecoder.decode(byteArrayOf(), 210);
                val builder = StringBuilder();
                TextBuilder.decodeInto(byteArrayOf(), 150, builder, enabled);
                LogUtils.logW(tag, TextBuilder.buildMessage(byteArrayOf(), 174, builder));
                return null;
            } else {
                uploadStarted.set(true);
                // After the 5000 ms delay each configured ad task is enqueued in list order; a
                // null list enqueues nothing.
                return CoroutineLauncher.launchTask {
                    delay(5000L);
                    val ctrlresult = AdPreloadManager.getInstance().getConfiguredAds();
                    LogUtils.logD(StringDecoder.decode(byteArrayOf(), 250), "${StringDecoder.decode(byteArrayOf(), 154)}${ctrlresult?.size}]");
                    if (null != ctrlresult) {
                        for (task in ctrlresult) {
                            AdQueue.instance.enqueue(task);
                        }
                    }
                }
            }
        } else {
            // Reached when no envelope has been published or it is not a success; the logged text
            // appends isSuccess, which prints null when value is null.
            val tag = TextDecoder.decode(byteArrayOf(), 62);
            val builder = StringBuilder()
                .append(StringDecoder.decode(byteArrayOf(), 225))
                .append(value?.isSuccess);
            LogUtils.logW(tag, TextBuilder.buildText(byteArrayOf(), 114, builder));
            return null;
        }
    }

    fun startSave(): Job? {
        if (false != fetchStarted.get()) {
            return null;
        }
        // When EventTracker2 reports logging disabled, saving is skipped with a warning and the
        // flag is left unset.
        if (!EventTracker2.getInstance().getLoggingEnabled()) {
            LogUtils.logW(TextDecoder.decode(byteArrayOf(), 102), StringDecoder.decode(byteArrayOf(), 229));
            return null;
        }
        val trackedList = EventTracker2.getInstance().getDistinctItems();
        // A null or empty distinct list also returns null without setting the flag, so a later
        // call can retry.
        if (null == trackedList || trackedList.isEmpty()) {
            LogUtils.logW(TextDecoder.decode(byteArrayOf(), 27), TextDecoder.decode(byteArrayOf(), 29));
            return null;
        } else {
            fetchStarted.set(true);
            return CoroutineLauncher.launchTask {
                for (adItem1 in trackedList) {
                    LogUtils.logD(TextDecoder.decode(byteArrayOf(), 138), TextDecoder.decode(byteArrayOf(), 139) + adItem1);
                    // Each tracked item becomes a SessionDispatcher pairing a FetchRequest keyed
                    // by the item's name with the item itself.
                    val request = SessionDispatcher(FetchRequest(adItem1.name), adItem1);
                    AdQueue.instance.enqueue(request);
                }
            }
        }
    }

    /**
     * Throws NullPointerException for a null parser or a null or empty group list;
     * onRefreshChanged catches it and turns it into a failure Envelope.
     */
    suspend fun collectItems(xmlEntity: GroupXmlParser?): TypeFilter {
        if (null == xmlEntity) {
            throw NullPointerException(TextDecoder.decode(byteArrayOf(), 181));
        } else {
            val allGroups = xmlEntity.getGroups()
            if (allGroups == null || allGroups.isEmpty()) {
                throw NullPointerException(TextDecoder.decode(byteArrayOf(), 162));
            } else {
                // The scan runs on Dispatchers.IO, and the TypeFilter is the block's last
                // expression, so it is what withContext returns.
                return withContext(Dispatchers.IO) {
                    val destination = mutableListOf<ResourceKey>();
                    // Groups missing any of name, type or value are dropped silently; for example,
                    // three groups where one has a null type yield a TypeFilter of two
                    // ResourceKeys.
                    for (element in allGroups!!) {
                        val title = element.name
                        if (null != title) {
                            val message = element.type
                            if (null != message) {
                                val buttonText = element.value
                                if (null != buttonText) {
                                    destination.add(ResourceKey(title, message, buttonText));
                                }
                            }
                        }
                    }

                    LogUtils.logD(TextDecoder.decode(byteArrayOf(), 105), StringDecoder.decode(byteArrayOf(), 212) + destination.size + "]");
                    LogUtils.logList(TextDecoder.decode(byteArrayOf(), 216), destination)
                    TypeFilter(destination);
                }
            }
        }
    }

    /**
     * Reloads the primary source when enable is true, or when entryLiveData has never held a
     * value, so a first call loads even with enable false.
     */
    fun onEnabledChanged(enable: Boolean) {
        LogUtils.logD(StringDecoder.decode(byteArrayOf(), 88), StringDecoder.decode(byteArrayOf(), 89) + enable);
        if (false != enable || null == RequestConfig.getInstance().entryLiveData.getValue()) {
            CoroutineLauncher.launchTask {
                var envelope: Envelope<ContentInfo>? = null;
                try {
                    // A null manager makes !! throw, and the catch below turns that into a failure
                    // Envelope like any parse error.
                    val entity = AdManager.getManager()!!.getPrimarySource();
                    val data: ContentInfo = readItem(entity);
                    envelope = Envelope.createWithData(data);
                } catch (error: Exception) {
                    error.printStackTrace();
                    envelope = Envelope.create(message = error.message);
                }
                // Either a data or a message envelope is published, so observers receive an
                // envelope on failure as well as on success.
                RequestConfig.getInstance().entryLiveData.setValue(envelope);
            }
        }
    }

    /**
     * Maps four keyed values from the parser into a new ContentInfo, passing an empty-string
     * fallback to each getValueOr; only a null parser throws.
     */
    suspend fun readItem(xmlEntity: SimpleXmlParser?): ContentInfo {
        if (null == xmlEntity) {
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), 94))
        } else {
            val result = ContentInfo();
            result.title = xmlEntity.getValueOr(StringDecoder.decode(byteArrayOf(), 155), "");
            result.message = xmlEntity.getValueOr(TextDecoder.decode(byteArrayOf(), 7), "");
            result.buttonText = xmlEntity.getValueOr(StringDecoder.decode(byteArrayOf(), 96), "");
            result.link = xmlEntity.getValueOr(StringDecoder.decode(byteArrayOf(), 185), "");
            LogUtils.logD(StringDecoder.decode(byteArrayOf(), 97), TextDecoder.decode(byteArrayOf(), 97) + result);
            return result;
        }
    }

    fun onRefreshChanged(enable: Boolean) {
        LogUtils.logD(TextDecoder.decode(byteArrayOf(), 110), StringDecoder.decode(byteArrayOf(), 183) + enable);
        // Same rule as onEnabledChanged, applied to cacheLiveData: load on demand, or once when no
        // value exists yet.
        if (false != enable || null == RequestConfig.getInstance().cacheLiveData.getValue()) {
            CoroutineLauncher.launchTask {
                var envelope: Envelope<TypeFilter>? = null;
                try {
                    val entity = AdManager.getManager()!!.getGroupSource();
                    val data: TypeFilter = collectItems(entity);
                    envelope = Envelope.createWithData(data);
                } catch (error: Exception) {
                    error.printStackTrace();
                    envelope = Envelope.create(message = error.message);
                }
                // The envelope must be set before startUpload runs, because startUpload reads
                // cacheLiveData and proceeds only on a successful value.
                RequestConfig.getInstance().cacheLiveData.setValue(envelope);
                startUpload();
                // startSave does not depend on the envelope; it is tried after every refresh but
                // launches at most one task once its flag is set.
                startSave();
            }
        }
    }
}
