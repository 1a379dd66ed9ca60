/*
 * Room DAO for cached subscription products: streamed reads, bulk inserts and a full wipe.
 */
package com.ralnoza.mea.data.datasource.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ralnoza.mea.data.subscription.SubscriptionProduct

import io.reactivex.Flowable

@Dao
interface DataDao {

    @Query("SELECT * FROM product_table ORDER BY productId DESC")
    fun getProducts(): Flowable<List<SubscriptionProduct>>

    /**
     * REPLACE overwrites any row whose primary key already exists, so re-inserting a refreshed
     * list updates those rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProducts(items: List<SubscriptionProduct>)

    @Query("DELETE FROM product_table")
    fun nukeTable()

}
