package com.ralnoza.mea.utils

/**
 * The same even spacing as GridSpacingItemDecoration, under the name the ban-reasons grid uses.
 */
class GridSpacesItemDecoration(spacing: Int) : GridSpacingItemDecoration(spacing)
