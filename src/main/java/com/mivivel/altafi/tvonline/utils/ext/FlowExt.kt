/*
 * Builds a cold flow whose block runs on the IO dispatcher, buffered so producer and collector run
 * concurrently, and cancellable on each emission.
 */
package com.mivivel.altafi.tvonline.utils.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun <T> flowIO(block: suspend FlowCollector<T>.() -> Unit): Flow<T> =
    flow(block).flowOn(Dispatchers.IO).buffer().cancellable()
