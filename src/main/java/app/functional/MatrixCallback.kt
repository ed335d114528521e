package app.functional

import callback.Callback

/**
 * Combines reading a value of type R with being a Callback for R.
 */
interface MatrixCallback<R> : ValueAccessor<R>, Callback<R>
