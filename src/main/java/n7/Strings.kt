/*
 * Drops a string's last character; an empty string stays empty.
 */
package n7

object f_2 {
    /** `s.dropLast(1)`. */
    fun Z(s: String): String = s.dropLast(1)
}
