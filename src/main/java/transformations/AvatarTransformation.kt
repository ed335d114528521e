package transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image with a box blur of the given radius (pixels), one horizontal and one vertical
 * pass, for the background behind the profile avatar.
 */
class AvatarTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(width * height)
        blur(pixels, buffer, width, height, 1, width)
        blur(buffer, pixels, height, width, width, 1)
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Averages each pixel with its neighbours within [radius] along one direction: [step] moves
     * along a line of [length] pixels, [lineStep] to the next of [lines] lines.
     */
    private fun blur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val start = line * lineStep
            var a = 0; var r = 0; var g = 0; var b = 0
            for (i in -radius..radius) {
                val c = src[start + i.coerceIn(0, length - 1) * step]
                a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
            }
            val count = 2 * radius + 1
            for (i in 0 until length) {
                dst[start + i * step] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
                val out = src[start + (i - radius).coerceIn(0, length - 1) * step]
                val inc = src[start + (i + radius + 1).coerceIn(0, length - 1) * step]
                a += (inc ushr 24) - (out ushr 24)
                r += ((inc shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inc shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inc and 0xFF) - (out and 0xFF)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformations.AvatarTransformation$radius".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?) = other is AvatarTransformation && other.radius == radius

    override fun hashCode() = "transformations.AvatarTransformation".hashCode() * 31 + radius
}
