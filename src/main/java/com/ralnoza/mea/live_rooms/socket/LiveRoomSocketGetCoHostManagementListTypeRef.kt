/*
 * Carries the full generic type Array<CoHostUserStatusAssociation> so the mapper can deserialize
 * the co-host list.
 */
package com.ralnoza.mea.live_rooms.socket

import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.fasterxml.jackson.core.type.TypeReference

class LiveRoomSocketGetCoHostManagementListTypeRef : TypeReference<Array<CoHostUserStatusAssociation>>()
