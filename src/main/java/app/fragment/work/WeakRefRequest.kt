package app.fragment.work

import java.lang.ref.WeakReference

/**
 * 用于管理 WeakReference 的抽象类。
 */
abstract class WeakRefRequest<T>(target: T) : AppResources() {

    private val ref = WeakReference(target)

    /**
     * 获取被引用的目标对象。
     *
     * @return 目标对象，如果不存在则返回 null。
     */
    fun get(): T? {
        return ref.get()
    }

    /**
     * 获取被引用的目标对象。如果目标对象不存在，则抛出异常。
     *
     * @return 被引用的目标（泛型类型 T）。
     * @throws NullPointerException 如果目标对象已被回收。
     */
    fun requireTarget(): T {
        return ref.get()!!
    }

    fun getRef(): WeakReference<T> = ref
}
