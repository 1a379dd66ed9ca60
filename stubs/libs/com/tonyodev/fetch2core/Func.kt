// Stand-in for Fetch2 core (com.tonyodev.fetch2core, not served): a callback with one result.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
