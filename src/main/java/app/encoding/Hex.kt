package app.encoding

/** The bytes as lowercase hexadecimal, two digits each. */
fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }
