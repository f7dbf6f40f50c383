// Stand-in for the pinyin library's output case.
package pinyin.lib.core.format

enum class CaseType { LOWERCASE, UPPERCASE }
