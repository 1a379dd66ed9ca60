/*
 * Memberless marker type that lets empty, header and loader rows share one list type.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

interface ManageCoHostItem
