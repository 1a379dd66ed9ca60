package com.ralnoza.mea.data.model.rating

/**
 * A rating category shown in the rating dialog; icon is a drawable resource.
 */
class RateCategoryItem(
    val id: Int,
    val title: String,
    val icon: Int,
    var isSelected: Boolean
)
