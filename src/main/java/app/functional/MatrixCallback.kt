/*
 * Joins a reflective callable and a Kotlin function, both yielding R.
 */
package app.functional

import kotlin.reflect.KCallable

interface MatrixCallback<R> : KCallable<R>, Function<R>
