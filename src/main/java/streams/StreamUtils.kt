package streams

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    /** Copies all of [input] to [output] (kotlin.io copyTo). */
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}
