package parsing

import java.io.InputStream
import java.nio.charset.Charset

object StreamParser {
    /** The whole of [stream] as text in [charsetName]; the stream is closed. */
    @JvmStatic fun parse(stream: InputStream, charsetName: String): String = stream.use { String(it.readBytes(), Charset.forName(charsetName)) }
}
