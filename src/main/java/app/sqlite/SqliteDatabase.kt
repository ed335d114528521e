/*
 * Declares the database operations this package uses: transactions, queries built from
 * SqliteQuery, raw SQL execution and compiling bindable statements.
 */
package app.sqlite

import android.database.Cursor
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabase : Closeable {
    fun beginTransaction()

    fun endTransaction()

    fun setTransactionSuccessful()

    fun query(query: SqliteQuery, cancellationSignal: CancellationSignal?): Cursor

    fun query(query: SqliteQuery): Cursor

    fun inTransaction(): Boolean

    fun beginTransactionNonExclusive()

    val isOpen: Boolean

    fun yieldIfContended(): Boolean

    fun execSQL(sql: String)

    fun compileStatement(sql: String): SqliteStatement
}
