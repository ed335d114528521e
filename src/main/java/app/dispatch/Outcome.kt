package app.dispatch

/** The end of a piece of work that a consumer checks: a [Failure] holds the error that MultiCallback's accept 0 rethrows. */
abstract class Outcome

/** The [Outcome] of work that failed, with its error. */
class Failure(@JvmField val error: Exception) : Outcome()
