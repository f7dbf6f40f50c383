// Stand-in for the lunar calendar library's name tables under the names the code uses:
// the served cn.6tail:lunar's tables (index 0 is empty, as the callers' "+ 1" expects).
package app.lunar.calendar.util

import com.nlf.calendar.util.LunarUtil

object LunarTables {
    val stems: Array<String> get() = LunarUtil.GAN
    val branches: Array<String> get() = LunarUtil.ZHI
    val dayNames: Array<String> get() = LunarUtil.DAY
}
