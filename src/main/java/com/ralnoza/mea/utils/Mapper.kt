package com.ralnoza.mea.utils

/**
 * Turns one model type into another.
 */
abstract class Mapper<I, O> {
    abstract fun mapFrom(item: I): O
}
