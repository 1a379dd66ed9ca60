/*
 * Callback through which the adapter reports a tapped, available points pack.
 */
package com.ralnoza.mea.userpoints

import com.ralnoza.mea.data.model.buypoints.GetPointsPackData

interface OnPointsPackClickListener {
    fun onPointsPackClick(data: GetPointsPackData)
}
