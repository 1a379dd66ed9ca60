/*
 * Checks whether an index lies within a list's bounds; returns false for any empty list.
 */
package com.ralnoza.mea.audio_rooms.adapter

fun indexExists(list: List<*>, index: Int) = index in list.indices
