/*
 * Ties an ad loading flow to an Android lifecycle owner and decides from lifecycle and status when
 * it may run. attach resets the holder, binds settings to the AdState delegate and registers as a
 * lifecycle observer, or calls onResume directly when there is no lifecycle. On ON_CREATE,
 * performStart runs if canStart passes. On ON_RESUME, start runs if canRestart passes, and start
 * calls performInit until it succeeds while the owner is resumed. updateState stores a status and,
 * by ordinal, can call start or close. Once destroyed is set, start returns early until reset
 * clears it.
 */
package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ads.loader.core.api.holder.AdHolder
import app.ads.loader.core.api.holder.AdSettings
import app.ads.loader.LogChannel
import app.ad.log.log
import app.ads.load.task.AbstractAdLoadTask
import ads.nativead.view.holder.AdState
import ads.nativead.view.holder.AdStatus
import app.text.decode.codec.StringCodec
import app.text.format.builder.TextBuilder
import com.strings.crypt.decode.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractLifecycleObserver(owner: LifecycleOwner?) : AdHolder,
    LifecycleObserver {
    /**
     * Owner from the constructor, which may be null; getOwner then falls back to the delegate's
     * lifecycle owner.
     */
    private val owner: LifecycleOwner?

    private var delegate: AdState = AdState()
    /**
     * Swapping the delegate changes the fallback owner and what close and reset clear.
     */
    fun setDelegate(delegate: AdState) {
        this.delegate = delegate
    }

    /**
     * 已初始化
     */
    val initialized: AtomicBoolean = AtomicBoolean(false)

    /**
     * 状态
     */
    private var state: AdStatus = AdStatus.NONE

    /**
     * 销毁标志位
     */
    private var destroyed = AtomicBoolean(false)

    /**
     * Because destroyed is set here, start returns early afterwards, and a later onDestroy skips
     * updateState(DESTROYED) since its compareAndSet fails.
     */
    override fun close() {
        LogChannel.log(
            StringCodec.decode(byteArrayOf(), 188),
            StringCodec.decode(byteArrayOf(), 84)
        )
        destroyed.set(true)
        getOwner()?.lifecycle?.removeObserver(this)
        delegate.clear()
    }

    /**
     * 初始化核心方法，由子类实现
     */
    abstract fun performInit(): Boolean

    /**
     * 启动流程，由子类实现
     */
    abstract fun performStart()

    open fun start() {
        LogChannel.log(
            StringCodec.decode(byteArrayOf(), 100),
            StringCodec.decode(byteArrayOf(), 197)
        )

        // 1. 如果已销毁，直接返回
        if (destroyed.get()) {
            LogChannel.log(
                StringDecoder.decode(byteArrayOf(), 217),
                StringCodec.decode(byteArrayOf(), 44)
            )
            return
        }

        // 2. 如果已初始化，直接返回
        if (initialized.get()) {
            LogChannel.log(
                StringCodec.decode(byteArrayOf(), 11),
                StringDecoder.decode(byteArrayOf(), 138)
            )
            return
        }

        // 3. 检查承载生命周期的容器状态
        val lifecycle = getOwner()?.lifecycle
        // Only a non-null lifecycle outside RESUMED blocks; with no owner, init proceeds. For
        // example, an owner in STARTED returns here with initialized still false, so a later
        // resume can retry.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            LogChannel.log(
                StringCodec.decode(byteArrayOf(), 216),
                StringDecoder.decode(byteArrayOf(), 21) + lifecycle.currentState + "]"
            )
            return
        }
        try {
            // initialized takes the result, so a false return leaves start able to run performInit
            // again.
            val initSuccess = performInit()
            //标记初始化结果
            initialized.set(initSuccess)
            LogChannel.log(
                StringCodec.decode(byteArrayOf(), 190),
                StringCodec.decode(byteArrayOf(), 172) + initSuccess + "]"
            )
        } catch (e: Exception) {
            e.printStackTrace()

            // The exception message, or an empty string, becomes the reason; initialized is left
            // unchanged.
            updateState(AdStatus.FAILED, e.message ?: "")
            LogChannel.log(
                StringDecoder.decode(byteArrayOf(), 34),
                StringDecoder.decode(byteArrayOf(), 178) + e.message
            )
        }
    }

    fun getOwner(): LifecycleOwner? {
        // The constructor owner takes precedence over the delegate's.
        return owner ?: delegate.lifecycleOwner()
    }

    fun getDelegate(): AdState {
        return delegate
    }

    fun getState(): AdStatus {
        return state
    }

    fun canStart(): Boolean {
        //判断当前状态是否允许开启流程（按状态序号）
        val isAllowedStatus = when (state.ordinal) {
            // Depends on AdStatus declaration order; reordering the enum changes which statuses
            // may start.
            0, 4, 9, 10, 11 -> true

            else -> false
        }

        // Starting also requires that the session host has no current job.
        var priority2NullFlag = true
        if (getSessionHost().getCurrentJob() != null) {
            priority2NullFlag = false
        }

        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 158),
            TextBuilder.appendDecoded(
                byteArrayOf(), 121,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 8)).append(state),
                priority2NullFlag
            )
        )
        return isAllowedStatus && priority2NullFlag
    }

    /**
     * 检查是否允许重新加载
     */
    fun canRestart(): Boolean {
        val isAllowedStatus = state.matches(AdStatus.RESTARTABLE)
        // Unlike canStart, a restart requires a current job to be present.
        val priority2NullFlag = getSessionHost().getCurrentJob() != null

        LogChannel.log(
            StringCodec.decode(byteArrayOf(), 255),
            TextBuilder.appendDecoded(
                byteArrayOf(), 194,
                StringBuilder().append(StringDecoder.decode(byteArrayOf(), 70)).append(state),
                priority2NullFlag
            )
        )
        return isAllowedStatus && priority2NullFlag
    }

    fun setState(status: AdStatus) {
        state = status
    }

    /**
     * Ordinal 3 calls start and ordinals 8 to 11 call close; other statuses are only stored. close
     * has no guard, so each of these statuses repeats the unregister and delegate clear.
     */
    open fun updateState(status: AdStatus, reason: String = "") {
        state = status
        // 按状态序号决定启动或关闭
        when (status.ordinal) {
            3 -> {
                start()
            }

            8, 9, 10, 11 -> {
                close()
            }

            else -> {
            }
        }
    }

    // ==========================================
    // 生命周期回调
    // ==========================================

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 8),
            StringCodec.decode(byteArrayOf(), 17) + canStart()
        )
        // canStart is evaluated again here, separately from the logged value; only this ON_CREATE
        // path calls performStart.
        if (canStart()) {
            performStart()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogChannel.log(
            StringCodec.decode(byteArrayOf(), 74),
            StringCodec.decode(byteArrayOf(), 104) + state
        )
        // Runs the DESTROYED update at most once per destroyed cycle, and never after close has
        // already set the flag.
        if (destroyed.compareAndSet(false, true)) {
            updateState(AdStatus.DESTROYED)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val restart = canRestart()
        LogChannel.log(
            StringCodec.decode(byteArrayOf(), 219),
            TextBuilder.appendDecoded(byteArrayOf(), 13, StringBuilder(), restart)
        )
        if (restart) start()
    }

    /**
     * 重置内部状态
     */
    open fun reset() {
        // Clears both flags so start can run performInit again; state is left as it was.
        destroyed.set(false)
        delegate.clear()
        initialized.set(false)
    }

    companion object {
        @JvmField
        val TAG =
            StringCodec.decode(byteArrayOf(), 27)
    }

    override fun attach(settings: AdSettings): Boolean {
        // 重置上一轮的残余状态
        reset()
        //绑定广告配置
        settings.setHolderId(toString())
        // The holder id comes from toString and is set on the settings before they are bound to
        // the delegate.
        delegate.bind(settings)
        //注册生命周期监听，没有生命周期时直接走恢复流程
        getOwner()?.lifecycle?.run {
            // Re-adding the observer makes the lifecycle dispatch events again up to its current
            // state, so onCreate and onResume can fire once more for this attach.
            removeObserver(this@AbstractLifecycleObserver)
            addObserver(this@AbstractLifecycleObserver)
        } ?: onResume()
        // Always returns true, whether or not an owner was found.
        return true
    }

    init {
        this.owner = owner
    }

    /**
     * Supplies the job that canStart and canRestart check.
     */
    abstract fun getSessionHost(): AbstractAdLoadTask
}
