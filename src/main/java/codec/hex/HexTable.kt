package codec.hex

/**
 * The hexadecimal digits, lower case.
 */
object HexTable {
    @JvmField
    val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
