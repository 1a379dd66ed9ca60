/*
 * Contract for requesting the next batch of items, with no arguments.
 */
package com.ralnoza.mea.base

interface Paginator {
    fun loadMoreItems()
}
