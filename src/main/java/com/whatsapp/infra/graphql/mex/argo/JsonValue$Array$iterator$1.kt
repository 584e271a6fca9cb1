package com.whatsapp.infra.graphql.mex.argo

import app.media.JsonArrayValue
import app.media.JsonObjectValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The iterator's block of a JSON array value: yields each element of the wrapped array in order, as a JSON
 * value.
 */
class `JsonValue$Array$iterator$1`(
    private val arrayValue: JsonArrayValue,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (SequenceScope<Any?>, Continuation<Unit>) -> Any? {
    override fun invoke(scope: SequenceScope<Any?>, completion: Continuation<Unit>): Any? {
        val block: suspend SequenceScope<Any?>.() -> Unit = {
            val array = arrayValue.array
            for (index in 0 until array.length()) {
                yield(JsonObjectValue.fromRaw(array.opt(index)))
            }
        }
        return block.startCoroutineUninterceptedOrReturn(scope, completion)
    }
}
