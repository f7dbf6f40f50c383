package app.lazy2

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LazyHolderTest {

    /** A caller that waits on the lock while the value is made gets that value, not one of its own. */
    @Test
    fun aCallerWaitingWhileTheValueIsMadeGetsTheSameValue() {
        var other: Any? = null
        lateinit var waiter: Thread
        val holder = object : LazyHolder<Any>() {
            var made = 0
            override fun create(): Any {
                if (made++ == 0) {
                    waiter = Thread { other = getValue() }.apply { start() }
                    while (waiter.state != Thread.State.BLOCKED) Thread.yield()
                }
                return Any()
            }
        }
        val first = holder.getValue()
        waiter.join()
        assertSame(first, other)
    }
}
