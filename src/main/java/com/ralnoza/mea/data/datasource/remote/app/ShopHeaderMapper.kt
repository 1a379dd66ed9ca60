/*
 * Wraps a shop header response's item in a one-element Flowable, fitting any spot that needs a
 * function to a Publisher; a null item throws.
 */
package com.ralnoza.mea.data.datasource.remote.app

import com.ralnoza.mea.data.model.shop.HeaderItem
import com.ralnoza.mea.data.model.shop.ShopHeaderResponse

import io.reactivex.Flowable

import org.reactivestreams.Publisher

internal object ShopHeaderMapper : (ShopHeaderResponse) -> Publisher<out HeaderItem> {
    override fun invoke(it: ShopHeaderResponse): Publisher<out HeaderItem> {
        return Flowable.just(it.item!!)
    }
}
