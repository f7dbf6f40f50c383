// Stand-in for the pinyin library's error on an output format it can't give.
package pinyin.lib.core.format.exception

class BadFormatCombinationException(message: String) : Exception(message)
