/*
 * Merges two LiveData sources into one that emits a Pair of each source's latest non-null value,
 * starting as (null, null).
 */
package com.ralnoza.mea.utils

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class CombinedLiveData<A, B> constructor(ldA: LiveData<A>, ldB: LiveData<B>) : MediatorLiveData<Pair<A?, B?>>() {
    private var latestA: A? = null
    private var latestB: B? = null

    init {
        value = Pair.create(latestA, latestB)
        // A null emission keeps the stored value but still re-emits the pair.
        addSource(ldA) { a: A? ->
            if (a != null) latestA = a
            value = Pair.create(latestA, latestB)
        }
        addSource(ldB) { b: B? ->
            if (b != null) latestB = b
            value = Pair.create(latestA, latestB)
        }
    }

}
