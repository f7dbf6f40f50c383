/*
 * Function object that returns true for any string with one or more characters.
 */
package com.app.launch.tracking

object NonEmptyCheck : (String) -> Boolean {
    override fun invoke(string: String): Boolean {
        return string.isNotEmpty()
    }
}
