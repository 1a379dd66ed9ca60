/*
 * Defines the four directions up, down, left and right as enum constants.
 */
package com.ralnoza.mea.widget

enum class Direction {
    up,
    down,
    left,
    right
}
