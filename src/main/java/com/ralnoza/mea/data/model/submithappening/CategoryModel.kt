/*
 * Plain holder of one non-null category name, with no JSON mapping.
 */
package com.ralnoza.mea.data.model.submithappening

class CategoryModel(
    val name: String
)
