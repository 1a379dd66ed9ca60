/*
 * Pairs a product id with its points receipt; both are required.
 */
package com.ralnoza.mea.data.model.buypoints

data class BuyPointsReceipt(


        val productId: String,
        val receipt: PointsReceipt,

)
