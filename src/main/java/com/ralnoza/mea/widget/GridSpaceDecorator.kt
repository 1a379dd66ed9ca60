package com.ralnoza.mea.widget

import com.ralnoza.mea.utils.GridSpacingItemDecorationV2

/**
 * The grid spacing of GridSpacingItemDecorationV2, under the name the interests grid uses.
 */
class GridSpaceDecorator(spanCount: Int, spacing: Int, includeEdge: Boolean) :
    GridSpacingItemDecorationV2(spanCount, spacing, includeEdge)
