package F3

import java.io.InputStream

/** Coil's `ExifInterfaceInputStream(stream)` (private to Coil): reports `available()` so ExifInterface reads the whole stream. */
fun a_2(stream: InputStream): InputStream =
    Class.forName("coil.decode.ExifInterfaceInputStream").getDeclaredConstructor(InputStream::class.java)
        .apply { isAccessible = true }.newInstance(stream) as InputStream
