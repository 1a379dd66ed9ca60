package com.ralnoza.mea.utils

import com.ralnoza.mea.data.model.homepage.SectionItem

/**
 * Interface for adapters that can consume homepage items
 */
interface MyHomepageAdapter {
  /**
   * For adapters that take homepage section items singly or as a list.
   */
  fun addItem(item: SectionItem)
  fun addItems(newItems: List<SectionItem>)
}
