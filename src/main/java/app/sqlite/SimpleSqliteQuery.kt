/*
 * Wraps a fixed SQL string that has no arguments as a SqliteQuery. ArgBinder separately binds an
 * array of values onto any SqliteProgram.
 */
package app.sqlite

import android.annotation.SuppressLint

/**
 * An easy to use wrapper for [SqliteQuery] if there are no arguments in the query.
 */
class SimpleSqliteQuery(
        val query: String
) : SqliteQuery {

    override val sql: String get() = query

    // The query carries no arguments, so there is nothing to bind.
    override fun bindTo(statement: SqliteProgram) {}

    /**
     * Maps Kotlin values to SQLite types. Every integer width becomes a long, Float widens to
     * double, and Boolean becomes 1 or 0.
     */
    object ArgBinder {
        @SuppressLint("SyntheticAccessor")
        @JvmStatic
        fun bind(statement: SqliteProgram, bindArgs: Array<out Any?>?) {
            // A null array means there is nothing to bind.
            if (bindArgs == null) {
                return
            }
            bindArgs.forEachIndexed { index, arg ->
                val pos = index + 1
                // For an unsupported type such as a List, this throws, and positions already bound
                // before it stay bound.
                when (arg) {
                    null -> statement.bindNull(pos)
                    is ByteArray -> statement.bindBlob(arg, pos)
                    is Float -> statement.bindDouble(arg.toDouble(), pos)
                    is Double -> statement.bindDouble(arg, pos)
                    is Long -> statement.bindLong(pos, arg)
                    is Int -> statement.bindLong(pos, arg.toLong())
                    is Short -> statement.bindLong(pos, arg.toLong())
                    is Byte -> statement.bindLong(pos, arg.toLong())
                    is String -> statement.bindString(arg, pos)
                    is Boolean -> statement.bindLong(
                            pos,
                            if (arg) 1L else 0L
                    )
                    else -> throw IllegalArgumentException(
                            "Cannot bind $arg at index $pos Supported types: Null, ByteArray," +
                                    " Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
