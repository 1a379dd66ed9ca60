/*
 * Wraps the header item of a shop header response in a one-item Flowable, fitting a flatMap from
 * response stream to item stream.
 */
package com.ralnoza.mea.data.datasource.remote

import com.ralnoza.mea.data.model.shop.HeaderItem
import com.ralnoza.mea.data.model.shop.ShopHeaderResponse

import io.reactivex.Flowable
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

// Unwraps the header item from a shop header response.
internal object GetShopHeaderMapper : Function<ShopHeaderResponse, Publisher<out HeaderItem>> {
    override fun apply(it: ShopHeaderResponse): Publisher<out HeaderItem> {
        // A null item makes the !! throw a NullPointerException instead of yielding an empty
        // stream.
        return Flowable.just(it.item!!)
    }
}
