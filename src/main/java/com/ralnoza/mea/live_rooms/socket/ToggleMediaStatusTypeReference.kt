/*
 * Jackson type token that has the mapper read a media-toggle reply as Unit.
 */
package com.ralnoza.mea.live_rooms.socket

import com.fasterxml.jackson.core.type.TypeReference

class ToggleMediaStatusTypeReference : TypeReference<Unit>()
