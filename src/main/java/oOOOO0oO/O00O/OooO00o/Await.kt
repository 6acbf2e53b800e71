@file:JvmName("OooO00oKt")

package oOOOO0oO.O00O.OooO00o

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.awaitSingleOrNull

/** The single's value, awaited. */
suspend fun <T : Any> Single<T>.oooo0(): T = await()

/** The maybe's value awaited, null when it completes empty. */
suspend fun <T : Any> Maybe<T>.oOOOoo00(): T? = awaitSingleOrNull()
