package app.sqlite

import java.io.Closeable

/**
 * Allows to bind parameters to a compiled SQL program.
 * Indexes are 1-based.
 */
interface SqliteProgram : Closeable {
    fun bindNull(index: Int)

    /**
     * Unlike the other binders, bindLong takes the index first and the value second.
     */
    fun bindLong(index: Int, value: Long)

    fun bindDouble(value: Double, index: Int)

    fun bindString(value: String, index: Int)

    fun bindBlob(value: ByteArray, index: Int)

}
