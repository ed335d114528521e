/*
 * An exception type with no message or cause of its own.
 */
package co.brimevio.plus.internal.task

class TaskExecutionException : Exception()
