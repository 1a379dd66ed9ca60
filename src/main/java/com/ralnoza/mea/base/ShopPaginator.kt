/*
 * Paginator contract with a loading flag and loads keyed by id and type.
 */
package com.ralnoza.mea.base

interface ShopPaginator {
    fun isLoading(): Boolean
    fun setLoading(isLoading: Boolean)
    fun loadMoreItems(id: String, type: Int)
}
