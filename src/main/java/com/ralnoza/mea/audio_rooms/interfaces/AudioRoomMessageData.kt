/*
 * Empty marker interface typing the payloads that AudioRoomMessage carries.
 */
package com.ralnoza.mea.audio_rooms.interfaces

interface AudioRoomMessageData
