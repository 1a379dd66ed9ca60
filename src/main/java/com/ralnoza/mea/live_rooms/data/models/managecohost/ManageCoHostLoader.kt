/*
 * Stateless loader row; as a plain class, its instances compare by identity.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

class ManageCoHostLoader: ManageCoHostItem
