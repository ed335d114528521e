/*
 * Gathers unrelated helpers in one companion object and gives the class two roles of its own: a
 * Glide transcoder that renders an SVG into a PictureDrawable, and a Glide Lifecycle that starts
 * each listener at once. The companion hashes a list of files, times Opus packets and builds codec
 * setup data, and finds database cursor columns. It also checks arguments and indexes, sniffs
 * whether an Okio buffer holds text, wraps tracing, and offers WorkManager helpers,
 * density-specific icon URLs and many resource attribute arrays. Most helpers keep no state and
 * work alone; mutable shared state is limited to companion fields such as lastInstance and
 * putIBinderMethod. The index checks route their messages through invalidIndexMessage, and
 * beginTraceSection must be paired with endTraceSection on the same thread.
 */
package androidx.activity

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Trace
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.caverock.androidsvg.SVG
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import okio.Buffer
import androidx.savedstate.SavedStateRegistryOwner
import app.appinfo.TimeSpan
import app.logging.BrimevioLog
import app.messaging2.url_or_not
import com.google.android.exoplayer2.util.Util

/**
 * Holds no state of its own: transcoding and the lifecycle callbacks depend only on their
 * arguments, so one object such as defaultInstance or instance can serve every caller.
 */
open class q_2() : ResourceTranscoder<SVG, PictureDrawable>, Lifecycle {

    /**
     * The Int is ignored; the object built is identical to the one from the no-argument
     * constructor.
     */
    constructor(i: Int) : this()

    companion object {
        // Stores the owner as a view tag under the view_tree_saved_state_registry_owner id, so a
        // later lookup must read the tag with that same id. Calling it again replaces the previous
        // owner, and the call returns Unit.
        fun setSavedStateRegistryOwner(view: View, owner: SavedStateRegistryOwner) = view.setTag(
            com.mivivel.altafi.tvonline.R.id.view_tree_saved_state_registry_owner
            ,owner)
        // Created once when the companion is initialised. It is a distinct object from instance
        // further down, so comparing the two by identity gives false.
        val defaultInstance: q_2 = q_2()
        // @JvmField exposes this as a plain mutable static field to Java; it starts null, so every
        // reader must null-check it.
        @JvmField
        var lastInstance: q_2? = null
        // Hashes the bytes of all files as one continuous stream, in list order. Reordering the
        // list changes the result, while splitting one file's bytes across two files in the same
        // order does not. An empty list gives the digest of empty input. Each stream is closed
        // before the next file is opened, and an IOException from opening or reading propagates
        // and abandons the remaining files.
        @Throws(IOException::class, NoSuchAlgorithmException::class)
        fun computeSha256Checksum(files: List<File>): String {
            val digest = MessageDigest.getInstance("SHA256")
            // 8192 is only the chunk size per read; it does not limit file size, and the same
            // buffer is reused for every file.
            val buffer = ByteArray(8192)
            for (file in files) {
                val input = FileInputStream(file)
                try {
                    while (true) {
                        val read = input.read(buffer)
                        // A read may return 0 bytes without reaching the end, so only positive
                        // counts feed the digest and the loop goes on.
                        if (read > 0) {
                            digest.update(buffer, 0, read)
                        }
                        // -1 marks the end of the stream; apart from an exception, this is the
                        // only way out of the loop.
                        if (read == -1) {
                            break
                        }
                    }
                } catch (e: Throwable) {
                    // On failure the stream is closed before rethrowing. A second error from close
                    // is swallowed, so callers see the original exception.
                    try { input.close() } catch (ignored: Throwable) {}
                    throw e
                }
                input.close()
            }
            // The URL-safe alphabet uses '-' and '_' in place of '+' and '/', and the flags drop
            // trailing '=' and line breaks, so a 32-byte digest becomes a single 43-character
            // string.
            return Base64.encodeToString(
                digest.digest(),
                Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP
            )
        }
        // Returns the packet duration in microseconds.
        fun getOpusPacketDuration(b: Byte, byte: Byte): Long {
            // Masking with 0xFF turns a signed Byte such as -4 into the unsigned value 252 before
            // any bits are tested.
            val toc = b.toInt() and 0xFF
            // The low two bits pick the frame count: 0 means one frame, 1 or 2 mean two frames,
            // and 3 takes the count from the low six bits of the second byte, so 0x05 there gives
            // 5 frames. The second byte is ignored for the other three codes.
            val frames = when (toc and 3) {
                0 -> 1
                1, 2 -> 2
                else -> byte.toInt() and 63
            }
            // The upper five bits give config from 0 to 31, and its low two bits select a step
            // within each config group.
            val config = toc shr 3
            val configIdx = config and 3
            // Per-frame duration chosen by config range: 16 to 31 give 2500 shifted by configIdx
            // (2500, 5000, 10000, 20000), and 12 to 15 give 10000 or 20000 from the lowest bit
            // alone. Below 12, configIdx 3 gives 60000 and 0 to 2 give 10000, 20000 or 40000.
            // Branch order matters, because the configIdx == 3 test must not catch configs 12 and
            // above.
            val period = when {
                config >= 16 -> 2500 shl configIdx
                config >= 12 -> (10000 shl (configIdx and 1))
                configIdx == 3 -> 60000
                else -> 10000 shl configIdx
            }
            // Example: toc 0xFC (252) has code 0, so one frame, and config 31 with configIdx 3, so
            // 20000; the result is 20000. Toc 0x03 with second byte 0x05 gives 5 frames of 10000,
            // so 50000.
            return frames.toLong() * period
        }
        // Each factory passes the count and its TimeUnit straight to TimeSpan, without converting
        // or range-checking it; negative counts go through as given.
        @JvmStatic
        fun ofDays(value: Long): TimeSpan = TimeSpan(value, TimeUnit.DAYS)
        // ofHours has no @JvmStatic, so Java callers reach it through the companion object rather
        // than as a static method on q_2.
        fun ofHours(value: Long): TimeSpan = TimeSpan(value, TimeUnit.HOURS)
        @JvmStatic
        fun ofMillis(value: Long): TimeSpan = TimeSpan(value, TimeUnit.MILLISECONDS)
        @JvmStatic
        fun ofSeconds(value: Long): TimeSpan = TimeSpan(value, TimeUnit.SECONDS)
        // Looks a column up in three steps and returns the first hit: the exact name, then the
        // name wrapped in backticks, then, on API 25 and lower only, a scan for names qualified
        // with a prefix. Returns -1 when all three fail, and getColumnIndexOrThrow turns that into
        // an exception.
        fun findColumnIndex(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Covers cursors whose column names kept their backtick quotes, such as "`id`" when
            // asked for "id".
            val quotedIndex = cursor.getColumnIndex("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            // The prefix scan is skipped for an empty name, which would otherwise match any column
            // ending in a dot.
            if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
                val columnNames = cursor.columnNames
                val left = ".$name"
                val right = ".$name`"
                for ((idx, colName) in columnNames.withIndex()) {
                    // The length check demands at least one prefix character plus the dot. For
                    // name "id", "t.id" matches the first form and "`t.id`" the second, while
                    // "xid" does not match because no dot precedes the name. The first matching
                    // column by position wins.
                    if (colName.length >= name.length + 2 &&
                        (colName.endsWith(left) || (colName[0] == '`' && colName.endsWith(right)))
                    ) {
                        return idx
                    }
                }
            }
            return -1
        }
        // Uses the same lookup as findColumnIndex but never returns a negative index: a missing
        // column raises IllegalArgumentException naming the column and listing the columns the
        // cursor reports.
        fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
            val index = findColumnIndex(cursor, name)
            if (index >= 0) {
                return index
            }
            // The listing is best effort. If reading the names throws, the failure is logged at
            // debug level and the message says "unknown", so the caller still gets the
            // IllegalArgumentException and not the listing error.
            val availableColumns = try {
                cursor.columnNames.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                "unknown"
            }
            throw IllegalArgumentException(
                "column '$name' does not exist. Available columns: $availableColumns"
            )
        }
        // Fills in the editor hint from the nearest ancestor that implements WithHint. Nothing
        // happens when there is no connection or the hint is already set, so an existing hint is
        // never replaced. If no ancestor matches, info is left unchanged.
        fun applyHintTextFromParent(view: View, info: EditorInfo, connection: InputConnection?) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                // The walk stops at the first parent that is not a View, where the view hierarchy
                // ends; only the closest matching ancestor is used.
                while (parent is View) {
                    if (parent is WithHint) {
                        info.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }
        // Returns true for exactly these pairs: state 5 to anything but 5, state 6 to anything but
        // 6 or 5, state 4 to anything but 4, state 3 to 1, 2, 7 or 8, and state 2 to 1 or 8. Every
        // other pair gives false, including any state moving to itself and every state not listed.
        // For example, (6, 5) is false, (6, 2) is true and (2, 7) is false.
        fun isTransitionBlocked(state: Int, newState: Int): Boolean = when {
            state != 5 || newState == 5 -> {
                when {
                    state != 6 || (newState == 6 || newState == 5) -> {
                        when {
                            state != 4 || newState == 4 -> {
                                when {
                                    state != 3 || (newState != 2 && newState != 7 && newState != 1 && newState != 8) -> {
                                        state == 2 && (newState == 1 || newState == 8)
                                    }
                                    else -> true
                                }
                            }
                            else -> true
                        }
                    }
                    else -> true
                }
            }
            else -> true
        }
        // True for 2, 3 and 7, and false for every other value, including negatives.
        fun isFinishedState(state: Int): Boolean = state == 2 || state == 7 || state == 3
        // Trace sections nest per thread, so every call must be matched by endTraceSection on the
        // same thread. Below SDK 18 both calls do nothing, which keeps the pairs balanced on any
        // version.
        fun beginTraceSection(sectionName: String) {
            if (Util.SDK_INT >= 18) {
                Trace.beginSection(sectionName)
            }
        }
        // Ends the most recently begun section on the calling thread; calling it without a
        // matching begin unbalances the trace.
        fun endTraceSection() {
            if (Util.SDK_INT >= 18) {
                Trace.endSection()
            }
        }
        // Asks Moshi for an adapter with an empty set of qualifier annotations; fieldName is
        // handed to Moshi along with the type and may be null.
        fun adapterFor(moshi: Moshi, type: Class<*>, fieldName: String?): JsonAdapter<Any> =
            moshi.adapter(type, emptySet(), fieldName)
        // A null argument is appended as the four characters "null", so the builder then starts
        // with that text rather than being empty.
        @JvmStatic
        fun stringBuilderOf(s: String?): StringBuilder = StringBuilder().append(s)
        // Case-insensitive: 'c' and 'C' both give 12 and '7' gives 7. Any other character,
        // whitespace included, throws IllegalArgumentException naming it.
        fun hexDigitValue(c: Char): Int {
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }
        // Judges whether the buffer holds readable text by decoding at most 16 code points from
        // its first 64 bytes. An ISO control character that is not whitespace means false, so tab
        // and newline pass but a NUL byte fails; an empty buffer gives true.
        fun isPrintableText(buffer: Buffer): Boolean = try {
            val prefix = Buffer()
            val byteCount = buffer.size
            // Copies rather than reads, so the caller's buffer keeps all its bytes. Sixty-four
            // bytes covers 16 code points even at the four-byte UTF-8 maximum.
            buffer.copyTo(prefix, 0L, if (byteCount > 64L) 64L else byteCount)
            // Decoding stops early when the copied prefix runs out, so a buffer shorter than 16
            // characters is judged on what it holds.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                // Each step consumes one code point, one to four bytes, from the copy only.
                prefix.readUtf8CodePoint().let { codePoint ->
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
            }
            true
        } catch (eofException: EOFException) {
            false
        }
        // Only resolves the path from the database name. It neither creates nor opens the file, so
        // the returned path may point to a file that does not exist yet.
        fun getWorkDatabaseFile(context: Context): File {
            return context.getDatabasePath("androidx.work.workdb")
        }
        // Keeps only the id and the generation from the WorkSpec; all other fields of the spec are
        // dropped.
        fun toCompactInfo(info: WorkSpec): WorkGenerationalId = WorkGenerationalId(info.id, info.generation)
        // A null message yields an IllegalStateException with no message. The message string is
        // built by the caller before the check runs, even when the check passes.
        fun checkState(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        // Accepts 0 <= index < size. For example, index 5 with size 3 gives "index (5) must be
        // less than size (3)", and index -1 gives "index (-1) must not be negative" whatever the
        // size.
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            // A negative size is reported only when the index is non-negative, and as
            // IllegalArgumentException instead of IndexOutOfBoundsException; with a negative index
            // the size is never examined.
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                String.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                String.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Builds the message for an out-of-range position. Checks run in order, so a negative
        // index is reported before a negative size, and a negative size throws instead of
        // returning text. The last branch assumes the index lies above size, for example "start
        // index (6) must not be greater than size (5)".
        fun invalidIndexMessage(desc: String, index: Int, size: Int): String = when {
            index < 0 -> String.format("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        // Accepts 0 <= start <= end <= size, so an empty range with start == end passes, even when
        // both equal size.
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // Blames start first, then end, and reports the inverted order only when both lie
                // inside 0..size: start 2, end 1, size 5 gives "end index (1) must not be less
                // than start index (2)".
                val invalidIndexMessage: String = when {
                    start < 0 || start > size -> invalidIndexMessage("start index", start, size)
                    end < 0 || end > size -> invalidIndexMessage("end index", end, size)
                    else -> String.format(
                        "end index (%s) must not be less than start index (%s)",
                        end,
                        start
                    )
                }
                throw IndexOutOfBoundsException(invalidIndexMessage)
            }
        }

        // Unlike checkElementIndex, this allows index == size, since a position may sit just after
        // the last element.
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(invalidIndexMessage("index", index, size))
            }
        }

        // Appends a short identity for debugging: the class name, an opening brace and the
        // identity hash in hex, such as "Foo{" followed by the hex digits. No closing brace is
        // added, so the builder is left open for the caller to continue. A null object appends
        // "null" only.
        fun appendIdentity(obj: Any?, builder: StringBuilder) {
            if (obj == null) {
                builder.append("null")
            } else {
                // Anonymous classes have an empty simple name, so the part of the binary name
                // after the last dot is used instead, such as "Foo$1" from "com.example.Foo$1". A
                // name with no dot, or whose only dot comes first, is kept whole.
                builder.append(
                    obj.javaClass.simpleName.takeIf { it.isNotEmpty() } ?: obj.javaClass.name.let { name ->
                        val dot = name.lastIndexOf('.')
                        if (dot > 0) name.substring(dot + 1) else name
                    }
                ).append(
                    '{'
                ).append(
                    Integer.toHexString(System.identityHashCode(obj))
                )
            }
        }

        // Returns three entries in fixed order: the header array itself rather than a copy, then
        // two 8-byte longs in native byte order. The header must hold at least 12 bytes, or
        // reading index 11 throws ArrayIndexOutOfBoundsException.
        fun buildCodecPrivateData(header: ByteArray): ArrayList<ByteArray> = ArrayList<ByteArray>(3).apply {
            // Reads bytes 10 and 11 as an unsigned little-endian 16-bit value from 0 to 65535.
            // Kotlin's infix calls bind left to right, so byte 11 is masked and then shifted. For
            // example, byte 10 of 0x38 and byte 11 of 0x01 give 0x0138, which is 312.
            val sampleRate = (header[11].toInt() and 0xFF shl 8 or (header[10].toInt() and 0xFF)).toLong()
            // Multiplies by 1,000,000,000 and then divides by 48,000: 312 gives 6,500,000. The
            // product is formed in Long before dividing, so even 65535 (giving 1,365,312,500)
            // neither overflows nor is truncated early.
            val encDelay = sampleRate * 1_000_000_000L / 48_000L
            add(header)
            // Written in the platform's native byte order, so whatever reads these bytes must use
            // the same order.
            add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                    .putLong(encDelay).array()
            )
            // The third entry is always the fixed preSkipNs value and does not depend on the
            // header.
            add(
                ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                    .putLong(preSkipNs).array()
            )
        }

        // Throws NullPointerException with the given message, which may itself be null, when
        // reference is null; otherwise it returns without touching the reference.
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        // A private compile-time constant that buildCodecPrivateData reads even though it is
        // declared after it; const values are inlined, so declaration order does not matter.
        private const val preSkipNs = 80_000_000L
        // Every attribute array is read by position: the index into the array is the index used on
        // the TypedArray obtained with it. Inserting, removing or reordering an entry shifts every
        // later index that callers rely on. Platform android.R.attr ids are listed before the
        // app's own attributes, as in generated styleable arrays.
        val autoCompleteTextViewAttrs = intArrayOf(
            android.R.attr.background,
            android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster,
            com.mivivel.altafi.tvonline.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.expanded,
            com.mivivel.altafi.tvonline.R.attr.liftOnScroll,
            com.mivivel.altafi.tvonline.R.attr.liftOnScrollColor,
            com.mivivel.altafi.tvonline.R.attr.liftOnScrollTargetViewId,
            com.mivivel.altafi.tvonline.R.attr.statusBarForeground
        )
        val appBarLayoutLayoutAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.layout_scrollEffect,
            com.mivivel.altafi.tvonline.R.attr.layout_scrollFlags,
            com.mivivel.altafi.tvonline.R.attr.layout_scrollInterpolator
        )
        val badgeAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.backgroundColor,
            com.mivivel.altafi.tvonline.R.attr.badgeGravity,
            com.mivivel.altafi.tvonline.R.attr.badgeHeight,
            com.mivivel.altafi.tvonline.R.attr.badgeRadius,
            com.mivivel.altafi.tvonline.R.attr.badgeShapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.badgeShapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.badgeTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.badgeTextColor,
            com.mivivel.altafi.tvonline.R.attr.badgeWidePadding,
            com.mivivel.altafi.tvonline.R.attr.badgeWidth,
            com.mivivel.altafi.tvonline.R.attr.badgeWithTextHeight,
            com.mivivel.altafi.tvonline.R.attr.badgeWithTextRadius,
            com.mivivel.altafi.tvonline.R.attr.badgeWithTextShapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.badgeWithTextShapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.badgeWithTextWidth,
            com.mivivel.altafi.tvonline.R.attr.horizontalOffset,
            com.mivivel.altafi.tvonline.R.attr.horizontalOffsetWithText,
            com.mivivel.altafi.tvonline.R.attr.maxCharacterCount,
            com.mivivel.altafi.tvonline.R.attr.number,
            com.mivivel.altafi.tvonline.R.attr.offsetAlignmentMode,
            com.mivivel.altafi.tvonline.R.attr.verticalOffset,
            com.mivivel.altafi.tvonline.R.attr.verticalOffsetWithText
        )
        val bottomSheetAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.backgroundTint,
            com.mivivel.altafi.tvonline.R.attr.behavior_draggable,
            com.mivivel.altafi.tvonline.R.attr.behavior_expandedOffset,
            com.mivivel.altafi.tvonline.R.attr.behavior_fitToContents,
            com.mivivel.altafi.tvonline.R.attr.behavior_halfExpandedRatio,
            com.mivivel.altafi.tvonline.R.attr.behavior_hideable,
            com.mivivel.altafi.tvonline.R.attr.behavior_peekHeight,
            com.mivivel.altafi.tvonline.R.attr.behavior_saveFlags,
            com.mivivel.altafi.tvonline.R.attr.behavior_significantVelocityThreshold,
            com.mivivel.altafi.tvonline.R.attr.behavior_skipCollapsed,
            com.mivivel.altafi.tvonline.R.attr.gestureInsetBottomIgnored,
            com.mivivel.altafi.tvonline.R.attr.marginLeftSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.marginRightSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.marginTopSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.paddingBottomSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.paddingLeftSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.paddingRightSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.paddingTopSystemWindowInsets,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.shouldRemoveExpandedCorners
        )
        val cardViewAttrs = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            com.mivivel.altafi.tvonline.R.attr.cardBackgroundColor,
            com.mivivel.altafi.tvonline.R.attr.cardCornerRadius,
            com.mivivel.altafi.tvonline.R.attr.cardElevation,
            com.mivivel.altafi.tvonline.R.attr.cardMaxElevation,
            com.mivivel.altafi.tvonline.R.attr.cardPreventCornerOverlap,
            com.mivivel.altafi.tvonline.R.attr.cardUseCompatPadding,
            com.mivivel.altafi.tvonline.R.attr.contentPadding,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingBottom,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingLeft,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingRight,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingTop
        )
        val chipAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            com.mivivel.altafi.tvonline.R.attr.checkedIcon,
            com.mivivel.altafi.tvonline.R.attr.checkedIconEnabled,
            com.mivivel.altafi.tvonline.R.attr.checkedIconTint,
            com.mivivel.altafi.tvonline.R.attr.checkedIconVisible,
            com.mivivel.altafi.tvonline.R.attr.chipBackgroundColor,
            com.mivivel.altafi.tvonline.R.attr.chipCornerRadius,
            com.mivivel.altafi.tvonline.R.attr.chipEndPadding,
            com.mivivel.altafi.tvonline.R.attr.chipIcon,
            com.mivivel.altafi.tvonline.R.attr.chipIconEnabled,
            com.mivivel.altafi.tvonline.R.attr.chipIconSize,
            com.mivivel.altafi.tvonline.R.attr.chipIconTint,
            com.mivivel.altafi.tvonline.R.attr.chipIconVisible,
            com.mivivel.altafi.tvonline.R.attr.chipMinHeight,
            com.mivivel.altafi.tvonline.R.attr.chipMinTouchTargetSize,
            com.mivivel.altafi.tvonline.R.attr.chipStartPadding,
            com.mivivel.altafi.tvonline.R.attr.chipStrokeColor,
            com.mivivel.altafi.tvonline.R.attr.chipStrokeWidth,
            com.mivivel.altafi.tvonline.R.attr.chipSurfaceColor,
            com.mivivel.altafi.tvonline.R.attr.closeIcon,
            com.mivivel.altafi.tvonline.R.attr.closeIconEnabled,
            com.mivivel.altafi.tvonline.R.attr.closeIconEndPadding,
            com.mivivel.altafi.tvonline.R.attr.closeIconSize,
            com.mivivel.altafi.tvonline.R.attr.closeIconStartPadding,
            com.mivivel.altafi.tvonline.R.attr.closeIconTint,
            com.mivivel.altafi.tvonline.R.attr.closeIconVisible,
            com.mivivel.altafi.tvonline.R.attr.ensureMinTouchTargetSize,
            com.mivivel.altafi.tvonline.R.attr.hideMotionSpec,
            com.mivivel.altafi.tvonline.R.attr.iconEndPadding,
            com.mivivel.altafi.tvonline.R.attr.iconStartPadding,
            com.mivivel.altafi.tvonline.R.attr.rippleColor,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.showMotionSpec,
            com.mivivel.altafi.tvonline.R.attr.textEndPadding,
            com.mivivel.altafi.tvonline.R.attr.textStartPadding
        )
        val clockFaceAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.clockFaceBackgroundColor,
            com.mivivel.altafi.tvonline.R.attr.clockNumberTextColor
        )
        val clockHandAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.clockHandColor,
            com.mivivel.altafi.tvonline.R.attr.materialCircleRadius,
            com.mivivel.altafi.tvonline.R.attr.selectorSize
        )
        val extendedFabBehaviorAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.behavior_autoHide,
            com.mivivel.altafi.tvonline.R.attr.behavior_autoShrink
        )
        val floatingActionButtonAttrs = intArrayOf(
            android.R.attr.enabled,
            com.mivivel.altafi.tvonline.R.attr.backgroundTint,
            com.mivivel.altafi.tvonline.R.attr.backgroundTintMode,
            com.mivivel.altafi.tvonline.R.attr.borderWidth,
            com.mivivel.altafi.tvonline.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.ensureMinTouchTargetSize,
            com.mivivel.altafi.tvonline.R.attr.fabCustomSize,
            com.mivivel.altafi.tvonline.R.attr.fabSize,
            com.mivivel.altafi.tvonline.R.attr.hideMotionSpec,
            com.mivivel.altafi.tvonline.R.attr.hoveredFocusedTranslationZ,
            com.mivivel.altafi.tvonline.R.attr.maxImageSize,
            com.mivivel.altafi.tvonline.R.attr.pressedTranslationZ,
            com.mivivel.altafi.tvonline.R.attr.rippleColor,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.showMotionSpec,
            com.mivivel.altafi.tvonline.R.attr.useCompatPadding
        )
        // A one-element array, so the only valid index into it, or into a TypedArray obtained with
        // it, is 0.
        val floatingActionButtonBehaviorAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.behavior_autoHide)
        val frameLayoutAttrs = intArrayOf(
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.mivivel.altafi.tvonline.R.attr.foregroundInsidePadding
        )
        val materialCalendarAttrs = intArrayOf(
            android.R.attr.inputType,
            android.R.attr.popupElevation,
            com.mivivel.altafi.tvonline.R.attr.simpleItemLayout,
            com.mivivel.altafi.tvonline.R.attr.simpleItemSelectedColor,
            com.mivivel.altafi.tvonline.R.attr.simpleItemSelectedRippleColor,
            com.mivivel.altafi.tvonline.R.attr.simpleItems
        )
        val materialButtonAttrs = intArrayOf(
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            com.mivivel.altafi.tvonline.R.attr.backgroundTint,
            com.mivivel.altafi.tvonline.R.attr.backgroundTintMode,
            com.mivivel.altafi.tvonline.R.attr.cornerRadius,
            com.mivivel.altafi.tvonline.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.icon,
            com.mivivel.altafi.tvonline.R.attr.iconGravity,
            com.mivivel.altafi.tvonline.R.attr.iconPadding,
            com.mivivel.altafi.tvonline.R.attr.iconSize,
            com.mivivel.altafi.tvonline.R.attr.iconTint,
            com.mivivel.altafi.tvonline.R.attr.iconTintMode,
            com.mivivel.altafi.tvonline.R.attr.rippleColor,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.strokeColor,
            com.mivivel.altafi.tvonline.R.attr.strokeWidth,
            com.mivivel.altafi.tvonline.R.attr.toggleCheckedStateOnClick
        )
        val materialButtonToggleGroupAttrs = intArrayOf(
            android.R.attr.enabled,
            com.mivivel.altafi.tvonline.R.attr.checkedButton,
            com.mivivel.altafi.tvonline.R.attr.selectionRequired,
            com.mivivel.altafi.tvonline.R.attr.singleSelection
        )
        val calendarStyleAttrs = intArrayOf(
            android.R.attr.windowFullscreen,
            com.mivivel.altafi.tvonline.R.attr.dayInvalidStyle,
            com.mivivel.altafi.tvonline.R.attr.daySelectedStyle,
            com.mivivel.altafi.tvonline.R.attr.dayStyle,
            com.mivivel.altafi.tvonline.R.attr.dayTodayStyle,
            com.mivivel.altafi.tvonline.R.attr.nestedScrollable,
            com.mivivel.altafi.tvonline.R.attr.rangeFillColor,
            com.mivivel.altafi.tvonline.R.attr.yearSelectedStyle,
            com.mivivel.altafi.tvonline.R.attr.yearStyle,
            com.mivivel.altafi.tvonline.R.attr.yearTodayStyle
        )
        val calendarItemAttrs = intArrayOf(
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            com.mivivel.altafi.tvonline.R.attr.itemFillColor,
            com.mivivel.altafi.tvonline.R.attr.itemShapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.itemShapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.itemStrokeColor,
            com.mivivel.altafi.tvonline.R.attr.itemStrokeWidth,
            com.mivivel.altafi.tvonline.R.attr.itemTextColor
        )
        val materialCardViewAttrs = intArrayOf(
            android.R.attr.checkable,
            com.mivivel.altafi.tvonline.R.attr.cardForegroundColor,
            com.mivivel.altafi.tvonline.R.attr.checkedIcon,
            com.mivivel.altafi.tvonline.R.attr.checkedIconGravity,
            com.mivivel.altafi.tvonline.R.attr.checkedIconMargin,
            com.mivivel.altafi.tvonline.R.attr.checkedIconSize,
            com.mivivel.altafi.tvonline.R.attr.checkedIconTint,
            com.mivivel.altafi.tvonline.R.attr.rippleColor,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.state_dragged,
            com.mivivel.altafi.tvonline.R.attr.strokeColor,
            com.mivivel.altafi.tvonline.R.attr.strokeWidth
        )
        val compoundButtonAttrs = intArrayOf(
            android.R.attr.button,
            com.mivivel.altafi.tvonline.R.attr.buttonCompat,
            com.mivivel.altafi.tvonline.R.attr.buttonIcon,
            com.mivivel.altafi.tvonline.R.attr.buttonIconTint,
            com.mivivel.altafi.tvonline.R.attr.buttonIconTintMode,
            com.mivivel.altafi.tvonline.R.attr.buttonTint,
            com.mivivel.altafi.tvonline.R.attr.centerIfNoTextEnabled,
            com.mivivel.altafi.tvonline.R.attr.checkedState,
            com.mivivel.altafi.tvonline.R.attr.errorAccessibilityLabel,
            com.mivivel.altafi.tvonline.R.attr.errorShown,
            com.mivivel.altafi.tvonline.R.attr.useMaterialThemeColors
        )
        val compoundButtonTintAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.buttonTint,
            com.mivivel.altafi.tvonline.R.attr.useMaterialThemeColors
        )
        val shapeAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay
        )
        val lineSpacingAttrs = intArrayOf(
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.mivivel.altafi.tvonline.R.attr.lineHeight
        )
        val lineHeightTextAttrs = intArrayOf(
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.mivivel.altafi.tvonline.R.attr.lineHeight
        )
        val toolbarAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.logoAdjustViewBounds,
            com.mivivel.altafi.tvonline.R.attr.logoScaleType,
            com.mivivel.altafi.tvonline.R.attr.navigationIconTint,
            com.mivivel.altafi.tvonline.R.attr.subtitleCentered,
            com.mivivel.altafi.tvonline.R.attr.titleCentered
        )
        val circleRadiusAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.materialCircleRadius)
        val overlapTopAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.behavior_overlapTop)
        val shapeCornerAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.cornerFamily,
            com.mivivel.altafi.tvonline.R.attr.cornerFamilyBottomLeft,
            com.mivivel.altafi.tvonline.R.attr.cornerFamilyBottomRight,
            com.mivivel.altafi.tvonline.R.attr.cornerFamilyTopLeft,
            com.mivivel.altafi.tvonline.R.attr.cornerFamilyTopRight,
            com.mivivel.altafi.tvonline.R.attr.cornerSize,
            com.mivivel.altafi.tvonline.R.attr.cornerSizeBottomLeft,
            com.mivivel.altafi.tvonline.R.attr.cornerSizeBottomRight,
            com.mivivel.altafi.tvonline.R.attr.cornerSizeTopLeft,
            com.mivivel.altafi.tvonline.R.attr.cornerSizeTopRight
        )
        val shapeContentPaddingAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.contentPadding,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingBottom,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingEnd,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingLeft,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingRight,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingStart,
            com.mivivel.altafi.tvonline.R.attr.contentPaddingTop,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.strokeColor,
            com.mivivel.altafi.tvonline.R.attr.strokeWidth
        )
        val shapeMaterialAttrs = intArrayOf(
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.backgroundTint,
            com.mivivel.altafi.tvonline.R.attr.behavior_draggable,
            com.mivivel.altafi.tvonline.R.attr.coplanarSiblingViewId,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay
        )
        val snackbarLayoutAttrs = intArrayOf(
            android.R.attr.maxWidth,
            com.mivivel.altafi.tvonline.R.attr.actionTextColorAlpha,
            com.mivivel.altafi.tvonline.R.attr.animationMode,
            com.mivivel.altafi.tvonline.R.attr.backgroundOverlayColorAlpha,
            com.mivivel.altafi.tvonline.R.attr.backgroundTint,
            com.mivivel.altafi.tvonline.R.attr.backgroundTintMode,
            com.mivivel.altafi.tvonline.R.attr.elevation,
            com.mivivel.altafi.tvonline.R.attr.maxActionInlineWidth,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay
        )
        val themeColorAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.useMaterialThemeColors)
        val tabLayoutAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.tabBackground,
            com.mivivel.altafi.tvonline.R.attr.tabContentStart,
            com.mivivel.altafi.tvonline.R.attr.tabGravity,
            com.mivivel.altafi.tvonline.R.attr.tabIconTint,
            com.mivivel.altafi.tvonline.R.attr.tabIconTintMode,
            com.mivivel.altafi.tvonline.R.attr.tabIndicator,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorAnimationDuration,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorAnimationMode,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorColor,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorFullWidth,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorGravity,
            com.mivivel.altafi.tvonline.R.attr.tabIndicatorHeight,
            com.mivivel.altafi.tvonline.R.attr.tabInlineLabel,
            com.mivivel.altafi.tvonline.R.attr.tabMaxWidth,
            com.mivivel.altafi.tvonline.R.attr.tabMinWidth,
            com.mivivel.altafi.tvonline.R.attr.tabMode,
            com.mivivel.altafi.tvonline.R.attr.tabPadding,
            com.mivivel.altafi.tvonline.R.attr.tabPaddingBottom,
            com.mivivel.altafi.tvonline.R.attr.tabPaddingEnd,
            com.mivivel.altafi.tvonline.R.attr.tabPaddingStart,
            com.mivivel.altafi.tvonline.R.attr.tabPaddingTop,
            com.mivivel.altafi.tvonline.R.attr.tabRippleColor,
            com.mivivel.altafi.tvonline.R.attr.tabSelectedTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.tabSelectedTextColor,
            com.mivivel.altafi.tvonline.R.attr.tabTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.tabTextColor,
            com.mivivel.altafi.tvonline.R.attr.tabUnboundedRipple
        )
        val textAppearanceAttrs = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.mivivel.altafi.tvonline.R.attr.fontFamily,
            com.mivivel.altafi.tvonline.R.attr.fontVariationSettings,
            com.mivivel.altafi.tvonline.R.attr.textAllCaps,
            com.mivivel.altafi.tvonline.R.attr.textLocale
        )
        val textInputLayoutAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.textInputLayoutFocusedRectEnabled)
        val textInputAttrs = intArrayOf(
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.mivivel.altafi.tvonline.R.attr.boxBackgroundColor,
            com.mivivel.altafi.tvonline.R.attr.boxBackgroundMode,
            com.mivivel.altafi.tvonline.R.attr.boxCollapsedPaddingTop,
            com.mivivel.altafi.tvonline.R.attr.boxCornerRadiusBottomEnd,
            com.mivivel.altafi.tvonline.R.attr.boxCornerRadiusBottomStart,
            com.mivivel.altafi.tvonline.R.attr.boxCornerRadiusTopEnd,
            com.mivivel.altafi.tvonline.R.attr.boxCornerRadiusTopStart,
            com.mivivel.altafi.tvonline.R.attr.boxStrokeColor,
            com.mivivel.altafi.tvonline.R.attr.boxStrokeErrorColor,
            com.mivivel.altafi.tvonline.R.attr.boxStrokeWidth,
            com.mivivel.altafi.tvonline.R.attr.boxStrokeWidthFocused,
            com.mivivel.altafi.tvonline.R.attr.counterEnabled,
            com.mivivel.altafi.tvonline.R.attr.counterMaxLength,
            com.mivivel.altafi.tvonline.R.attr.counterOverflowTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.counterOverflowTextColor,
            com.mivivel.altafi.tvonline.R.attr.counterTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.counterTextColor,
            com.mivivel.altafi.tvonline.R.attr.endIconCheckable,
            com.mivivel.altafi.tvonline.R.attr.endIconContentDescription,
            com.mivivel.altafi.tvonline.R.attr.endIconDrawable,
            com.mivivel.altafi.tvonline.R.attr.endIconMinSize,
            com.mivivel.altafi.tvonline.R.attr.endIconMode,
            com.mivivel.altafi.tvonline.R.attr.endIconScaleType,
            com.mivivel.altafi.tvonline.R.attr.endIconTint,
            com.mivivel.altafi.tvonline.R.attr.endIconTintMode,
            com.mivivel.altafi.tvonline.R.attr.errorAccessibilityLiveRegion,
            com.mivivel.altafi.tvonline.R.attr.errorContentDescription,
            com.mivivel.altafi.tvonline.R.attr.errorEnabled,
            com.mivivel.altafi.tvonline.R.attr.errorIconDrawable,
            com.mivivel.altafi.tvonline.R.attr.errorIconTint,
            com.mivivel.altafi.tvonline.R.attr.errorIconTintMode,
            com.mivivel.altafi.tvonline.R.attr.errorTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.errorTextColor,
            com.mivivel.altafi.tvonline.R.attr.expandedHintEnabled,
            com.mivivel.altafi.tvonline.R.attr.helperText,
            com.mivivel.altafi.tvonline.R.attr.helperTextEnabled,
            com.mivivel.altafi.tvonline.R.attr.helperTextTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.helperTextTextColor,
            com.mivivel.altafi.tvonline.R.attr.hintAnimationEnabled,
            com.mivivel.altafi.tvonline.R.attr.hintEnabled,
            com.mivivel.altafi.tvonline.R.attr.hintTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.hintTextColor,
            com.mivivel.altafi.tvonline.R.attr.passwordToggleContentDescription,
            com.mivivel.altafi.tvonline.R.attr.passwordToggleDrawable,
            com.mivivel.altafi.tvonline.R.attr.passwordToggleEnabled,
            com.mivivel.altafi.tvonline.R.attr.passwordToggleTint,
            com.mivivel.altafi.tvonline.R.attr.passwordToggleTintMode,
            com.mivivel.altafi.tvonline.R.attr.placeholderText,
            com.mivivel.altafi.tvonline.R.attr.placeholderTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.placeholderTextColor,
            com.mivivel.altafi.tvonline.R.attr.prefixText,
            com.mivivel.altafi.tvonline.R.attr.prefixTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.prefixTextColor,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearance,
            com.mivivel.altafi.tvonline.R.attr.shapeAppearanceOverlay,
            com.mivivel.altafi.tvonline.R.attr.startIconCheckable,
            com.mivivel.altafi.tvonline.R.attr.startIconContentDescription,
            com.mivivel.altafi.tvonline.R.attr.startIconDrawable,
            com.mivivel.altafi.tvonline.R.attr.startIconMinSize,
            com.mivivel.altafi.tvonline.R.attr.startIconScaleType,
            com.mivivel.altafi.tvonline.R.attr.startIconTint,
            com.mivivel.altafi.tvonline.R.attr.startIconTintMode,
            com.mivivel.altafi.tvonline.R.attr.suffixText,
            com.mivivel.altafi.tvonline.R.attr.suffixTextAppearance,
            com.mivivel.altafi.tvonline.R.attr.suffixTextColor
        )
        val textAppearanceMaterialAttrs = intArrayOf(
            android.R.attr.textAppearance,
            com.mivivel.altafi.tvonline.R.attr.enforceMaterialTheme,
            com.mivivel.altafi.tvonline.R.attr.enforceTextAppearance
        )
        val cropImageAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.cropAspectRatioX,
            com.mivivel.altafi.tvonline.R.attr.cropAspectRatioY,
            com.mivivel.altafi.tvonline.R.attr.cropAutoZoomEnabled,
            com.mivivel.altafi.tvonline.R.attr.cropBackgroundColor,
            com.mivivel.altafi.tvonline.R.attr.cropBorderCornerColor,
            com.mivivel.altafi.tvonline.R.attr.cropBorderCornerLength,
            com.mivivel.altafi.tvonline.R.attr.cropBorderCornerOffset,
            com.mivivel.altafi.tvonline.R.attr.cropBorderCornerThickness,
            com.mivivel.altafi.tvonline.R.attr.cropBorderLineColor,
            com.mivivel.altafi.tvonline.R.attr.cropBorderLineThickness,
            com.mivivel.altafi.tvonline.R.attr.cropFixAspectRatio,
            com.mivivel.altafi.tvonline.R.attr.cropFlipHorizontally,
            com.mivivel.altafi.tvonline.R.attr.cropFlipVertically,
            com.mivivel.altafi.tvonline.R.attr.cropGuidelines,
            com.mivivel.altafi.tvonline.R.attr.cropGuidelinesColor,
            com.mivivel.altafi.tvonline.R.attr.cropGuidelinesThickness,
            com.mivivel.altafi.tvonline.R.attr.cropInitialCropWindowPaddingRatio,
            com.mivivel.altafi.tvonline.R.attr.cropMaxCropResultHeightPX,
            com.mivivel.altafi.tvonline.R.attr.cropMaxCropResultWidthPX,
            com.mivivel.altafi.tvonline.R.attr.cropMaxZoom,
            com.mivivel.altafi.tvonline.R.attr.cropMinCropResultHeightPX,
            com.mivivel.altafi.tvonline.R.attr.cropMinCropResultWidthPX,
            com.mivivel.altafi.tvonline.R.attr.cropMinCropWindowHeight,
            com.mivivel.altafi.tvonline.R.attr.cropMinCropWindowWidth,
            com.mivivel.altafi.tvonline.R.attr.cropMultiTouchEnabled,
            com.mivivel.altafi.tvonline.R.attr.cropSaveBitmapToInstanceState,
            com.mivivel.altafi.tvonline.R.attr.cropScaleType,
            com.mivivel.altafi.tvonline.R.attr.cropShape,
            com.mivivel.altafi.tvonline.R.attr.cropShowCropOverlay,
            com.mivivel.altafi.tvonline.R.attr.cropShowProgressBar,
            com.mivivel.altafi.tvonline.R.attr.cropSnapRadius,
            com.mivivel.altafi.tvonline.R.attr.cropTouchRadius
        )
        val drawableAttrs = intArrayOf(
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration
        )
        val drawableIdAttrs = intArrayOf(
            android.R.attr.id,
            android.R.attr.drawable
        )
        val animatedSelectorAttrs = intArrayOf(
            android.R.attr.drawable,
            android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible
        )
        // A second, separate object alongside defaultInstance; since the class keeps no state, the
        // two behave the same.
        val instance: q_2 = q_2()
        val shapeArcAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.shape_arc_height,
            com.mivivel.altafi.tvonline.R.attr.shape_arc_position
        )
        val shapeClipAttrs = intArrayOf(com.mivivel.altafi.tvonline.R.attr.shape_clip_drawable)
        // Lowercase digits indexed by nibble value, so index 10 gives 'a'; hexDigitValue maps
        // these characters back to 0 to 15.
        val hexDigitChars: CharArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )
        // Arrays are mutable, so a write through this field or through k0 changes the one shared
        // array for every later reader.
        val zeroBytes: ByteArray = byteArrayOf(
            0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(),
            0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte(), 0x0.toByte()
        )
        val colorAttrs = intArrayOf(
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            com.mivivel.altafi.tvonline.R.attr.alpha,
            com.mivivel.altafi.tvonline.R.attr.lStar
        )
        val fontProviderAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.fontProviderAuthority,
            com.mivivel.altafi.tvonline.R.attr.fontProviderCerts,
            com.mivivel.altafi.tvonline.R.attr.fontProviderFetchStrategy,
            com.mivivel.altafi.tvonline.R.attr.fontProviderFetchTimeout,
            com.mivivel.altafi.tvonline.R.attr.fontProviderPackage,
            com.mivivel.altafi.tvonline.R.attr.fontProviderQuery,
            com.mivivel.altafi.tvonline.R.attr.fontProviderSystemFontFamily
        )
        val fontFamilyFontAttrs = intArrayOf(
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            com.mivivel.altafi.tvonline.R.attr.font,
            com.mivivel.altafi.tvonline.R.attr.fontStyle,
            com.mivivel.altafi.tvonline.R.attr.fontVariationSettings,
            com.mivivel.altafi.tvonline.R.attr.fontWeight,
            com.mivivel.altafi.tvonline.R.attr.ttcIndex
        )
        val gradientColorAttrs = intArrayOf(
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
        )
        val colorStopAttrs = intArrayOf(android.R.attr.color, android.R.attr.offset)
        val zoomableViewAttrs = intArrayOf(
            com.mivivel.altafi.tvonline.R.attr.alignment,
            com.mivivel.altafi.tvonline.R.attr.allowFlingInOverscroll,
            com.mivivel.altafi.tvonline.R.attr.animationDuration,
            com.mivivel.altafi.tvonline.R.attr.flingEnabled,
            com.mivivel.altafi.tvonline.R.attr.hasClickableChildren,
            com.mivivel.altafi.tvonline.R.attr.horizontalPanEnabled,
            com.mivivel.altafi.tvonline.R.attr.maxZoom,
            com.mivivel.altafi.tvonline.R.attr.maxZoomType,
            com.mivivel.altafi.tvonline.R.attr.minZoom,
            com.mivivel.altafi.tvonline.R.attr.minZoomType,
            com.mivivel.altafi.tvonline.R.attr.oneFingerScrollEnabled,
            com.mivivel.altafi.tvonline.R.attr.overPinchable,
            com.mivivel.altafi.tvonline.R.attr.overScrollHorizontal,
            com.mivivel.altafi.tvonline.R.attr.overScrollVertical,
            com.mivivel.altafi.tvonline.R.attr.scrollEnabled,
            com.mivivel.altafi.tvonline.R.attr.threeFingersScrollEnabled,
            com.mivivel.altafi.tvonline.R.attr.transformation,
            com.mivivel.altafi.tvonline.R.attr.transformationGravity,
            com.mivivel.altafi.tvonline.R.attr.twoFingersScrollEnabled,
            com.mivivel.altafi.tvonline.R.attr.verticalPanEnabled,
            com.mivivel.altafi.tvonline.R.attr.zoomEnabled
        )
        // A public mutable slot for a reflected Method. It starts null, so any reader must check
        // for null before invoking it.
        var putIBinderMethod: Method? = null

        // Returns the icon URL with a density suffix inserted before its extension, or an empty
        // string when url_or_not rejects the input. For example, at 320 dpi "icons/bell.png"
        // becomes "icons/bell-xh.png", and at 420 dpi it becomes "icons/bell-xxh.png".
        @JvmStatic
        fun getIconUrlForDensity(context: Context, iconUrl: String): String {
            if (!url_or_not(iconUrl)) return ""
            val metrics = context.resources.displayMetrics
            // The buckets include their upper bound: 160 and below get "-m", 161 to 240 "-h", 241
            // to 320 "-xh", and anything above 320 "-xxh".
            val suffix = when {
                metrics.densityDpi <= 160 -> "-m"
                metrics.densityDpi <= 240 -> "-h"
                metrics.densityDpi <= 320 -> "-xh"
                metrics.densityDpi <= 480 || metrics.densityDpi > 480 -> "-xxh"
                else -> ""
            }
            // The split uses the last dot, so the suffix goes before the final extension only:
            // "a.b.png" becomes "a.b-h.png".
            val idx = iconUrl.lastIndexOf(".")
            val out = iconUrl.substring(idx).let { sub ->
                val start = iconUrl.substring(0, iconUrl.lastIndexOf("."))
                start + suffix + sub
            }
            // Logs at debug level under fixed category and message strings, attaching the screen
            // density and the final URL as named pairs.
            BrimevioLog.logger.debug(
                "Notification",
                "Notification icon url for this device ",
                Pair("Density", metrics.densityDpi.toString()),
                Pair("Icon url", out)
            )
            return out
        }

        // Kotlin callers pass Int as well as Long.
        fun ofDays(days: Int): TimeSpan = ofDays(days.toLong())
        // Widens the Int the same way as the Int ofDays above. There is no Int overload for hours
        // or seconds, so those still need a Long.
        fun ofMillis(millis: Int): TimeSpan = ofMillis(millis.toLong())
        // A getter rather than a copy: every read returns the same zeroBytes array instance.
        val k0: ByteArray get() = zeroBytes

    }


    /**
     * Both callbacks ignore their argument and do nothing.
     */
    fun onEnabledChanged(enabled: Boolean) = Unit
    fun onAttachedChanged(attached: Boolean) = Unit
    /**
     * Renders the SVG to a Picture on the calling thread and wraps it in a drawable. The options
     * are not consulted, and the incoming SVG resource is not recycled here.
     */
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable>? {
        val picture = toTranscode.get().renderToPicture()
        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }

    /**
     * Calls onStart immediately and keeps no reference to the listener. The listener therefore
     * never receives onStop or onDestroy from this class, and adding it twice starts it twice.
     */
    override fun addListener(listener: LifecycleListener) {
        listener.onStart()
    }




    /**
     * addListener stores nothing, so there is nothing here to remove.
     */
    override fun removeListener(listener: LifecycleListener) = Unit



}
