package app.sqlite

/**
 * A SQL query and the way its arguments are bound to a compiled program (the shape of SupportSQLiteQuery that
 * SimpleSqliteQuery implements and SqliteDatabase.query takes).
 */
interface SqliteQuery {
    val sql: String

    fun bindTo(statement: SqliteProgram)
}
