// Stand-in for the pinyin library's tone output.
package pinyin.lib.core.format

enum class ToneType { WITH_TONE_NUMBER, WITHOUT_TONE, WITH_TONE_MARK }
