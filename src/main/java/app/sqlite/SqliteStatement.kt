/*
 * Adds execution to a bindable program: update/delete returns an Int and insert returns a Long.
 */
package app.sqlite

interface SqliteStatement : SqliteProgram {
    fun executeUpdateDelete(): Int

    fun executeInsert(): Long
}
