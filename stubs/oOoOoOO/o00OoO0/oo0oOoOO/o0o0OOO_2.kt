// Stand-in for the permission library's callback: one answer for refused permissions, one for granted ones.
package oOoOoOO.o00OoO0.oo0oOoOO

interface o0o0OOO_2 {
    /** [permissions] were refused; [flag] when the system won't ask again. */
    fun oo0oOoOO(permissions: List<String>, flag: Boolean)

    /** [permissions] were granted; [flag] when all were. */
    fun oOoOoOO(permissions: List<String>, flag: Boolean)
}
