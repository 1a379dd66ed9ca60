/*
 * Keeps a discovery section of live rooms in sync with a socket connection and hands snapshots of
 * it to a list adapter. Building the object registers handlers for two server events and opens the
 * connection. getLiveRoomInfo asks for a page, and its ack result is merged on the main dispatcher
 * into the shared liveRoomItems list, together with a placeholder entry and an entry for verified
 * users. Update events replace, drop or append single rooms and then re-sort by listOrder. Refresh
 * events set isRefresh so that the next page response clears the list first, and the last room id
 * is passed to the section listener as the next paging reference.
 */
package com.ralnoza.mea.discovery_feed_v2.socket

import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.discovery_feed_v2.domains.DiscoveryLiveRoomSectionListener
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItem
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItemHistoryRequest
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItemRequestFetchStrategy
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryltemListinfo
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomOwner
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomStatus
import com.ralnoza.mea.discovery_feed_v2.sections_types.live_rooms.DiscoveryFeedsLiveRoomsAdapter
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as its own socket state listener; the adapter and section position are used for every
 * list and visibility update.
 */
class DiscoveryFeedsLiveRoomsSocket(
    private val userToken: String,
    private val deviceId: String,
    private val language: String,
    private val liveRoomMainListener: DiscoveryLiveRoomSectionListener,
    private val sectionPos: Int,
    private val discoveryFeedsLiveRoomsAdapter: DiscoveryFeedsLiveRoomsAdapter,
    private val userInfo: AppUser?
) :
    SocketHandlerStateListener {

    var page: Int = 0
    /**
     * Set by onListNeedsRefresh and read once by the next onLiveRoomInfoReceived, which clears the
     * list and resets the flag.
     */
    var isRefresh: Boolean = false
    /**
     * Master list, changed only here; the adapter always receives a copy, so later in-place edits
     * don't alter a list it already holds.
     */
    private var liveRoomItems: MutableList<LiveRoomDiscoveryItem> = mutableListOf()

    /**
     * The device id and language given to the constructor travel as connection headers.
     */
    private val socketHandler: SocketHandler =
        SocketHandler(
            "https://live-socket.example",
            "/media-socket/v1/discovery",
            userToken,
            additionalInformation = emptyMap(),
            headers = mapOf(
                "clientVersion" to listOf("1"),
                "appVersion" to listOf("4.19.7"),
                "x-api-device-id" to listOf(deviceId),
                "language" to listOf(language)
            )
        )
    /**
     * Reference room of the latest request, with 0 meaning a first-page request; it decides
     * whether the verified entry is added and the section is shown.
     */
    private var refId: Int = 0

    init {
        // Registers this object so that socket state and error callbacks arrive in onStateChanged
        // and onError.
        socketHandler.setOnStateChangedListener(this)

        socketHandler.client.on(
            socketHandler.convertEventToString(DiscoveryLiveRoomsEvents.onLiveRoomUpdated),
            Emitter.Listener {
                // Each emitted argument is parsed on its own, so a non-string or unparsable one
                // reports DataTypeMismatch and the rest are still handled.
                for (each in it) {
                    try {
                        val response = each as String
                        val liveRoomInfo: LiveRoomDiscoveryItem = socketHandler.mapper.readValue(
                            response,
                            object : TypeReference<LiveRoomDiscoveryItem>() {})

                        onLiveRoomUpdateReceived(liveRoomInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                    }
                }
            }
        )

        socketHandler.client.on(
            socketHandler.convertEventToString(DiscoveryLiveRoomsEvents.onListNeedsRefresh),
            Emitter.Listener {
                for (each in it) {
                    try {
                        val response = each as String
                        val liveRoomInfo: LiveRoomDiscoveryltemListinfo =
                            socketHandler.mapper.readValue(
                                response,
                                object : TypeReference<LiveRoomDiscoveryltemListinfo>() {})

                        onListNeedsRefresh(liveRoomInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                    }
                }
            }
        )

        // Both handlers are attached before the connection is switched on, so events that arrive
        // right after connecting already have a handler.
        socketHandler.toggleConnectionOn(true)
    }

    fun getLiveRoomInfo(request: LiveRoomDiscoveryItemHistoryRequest) {
        // A null reference becomes 0, which onLiveRoomInfoReceived treats as a first-page request.
        refId = request.referenceRoomId ?: 0
        // Only paged requests show the placeholder; for example, referenceRoomId 42 adds it, while
        // null or 0 does not.
        if (request.referenceRoomId?.let { it > 0 } == true) {
            // Placeholder item (roomId -11) shown until the requested page arrives
            liveRoomItems.add(
                LiveRoomDiscoveryItem(
                    -11,
                    LiveRoomStatus.live,
                    "",
                    LiveRoomOwner("", ""),
                    "",
                    0L,
                    0,
                    "",
                    0L,
                    null
                )
            )

            discoveryFeedsLiveRoomsAdapter.submitList(liveRoomItems.toMutableList())
        }

        // SocketHandler.send reports an ack with no arguments as InvalidDataReceived, and a null,
        // non-string or unparsable list as DataTypeMismatch.
        socketHandler.send(request, DiscoveryLiveRoomsEvents.getLiveRooms, this::onLiveRoomInfoReceived)
    }

    override fun onStateChanged(state: SocketHandlerState) {
        println("chat socketHandler == $state ")
    }

    override fun onError(error: SocketError) {
        println("chat socketHandler == ${error.name} ")
    }

    private fun onListNeedsRefresh(info: LiveRoomDiscoveryltemListinfo) {
        isRefresh = true
        discoveryFeedsLiveRoomsAdapter.isLastPage(false, sectionPos)
        // Page count is read after paging is re-enabled; the refresh reloads from the top with a
        // limit of at least 25 rooms per page, e.g. 3 pages and 40 held rooms gives max(40, 75) =
        // 75.
        val size = discoveryFeedsLiveRoomsAdapter.fetchPageCount()

        getLiveRoomInfo(
            LiveRoomDiscoveryItemHistoryRequest(
                referenceRoomId = null,
                limit = liveRoomItems.size.coerceAtLeast(size * 25),
                strategy = LiveRoomDiscoveryItemRequestFetchStrategy.olderThan
            )
        )
    }

    private fun onLiveRoomInfoReceived(items: List<LiveRoomDiscoveryItem>) {
        // The flag is copied before it is reset because the clearing happens later in the
        // coroutine; resetting it here means only this response clears the list.
        val clearList = isRefresh
        if (isRefresh) {
            isRefresh = false
        }

        // Merging runs on the main dispatcher, the same one update events use for their list
        // edits.
        CoroutineScope(Dispatchers.Main).launch {
            if (clearList) {
                liveRoomItems.clear()
            }

            // Verified users get a special entry (roomId -10000) on the first page
            if (userInfo?.isVerified == true && refId == 0) {
                // The lookup stops repeated first-page responses from adding a second verified
                // entry when the list was not cleared.
                var findAppliedUserLiveRoomElement =
                    liveRoomItems.find { it.roomId == -10000 }
                if (findAppliedUserLiveRoomElement == null) {
                    liveRoomItems.add(
                        LiveRoomDiscoveryItem(
                            -10000,
                            LiveRoomStatus.live,
                            "",
                            LiveRoomOwner("", ""),
                            "",
                            0L,
                            -10000,
                            "",
                            0L,
                            null
                        )
                    )
                }
            }

            // Drops the first item equal to the placeholder built in getLiveRoomInfo, so it
            // disappears once the page arrives.
            liveRoomItems.remove(
                LiveRoomDiscoveryItem(
                    -11,
                    LiveRoomStatus.live,
                    "",
                    LiveRoomOwner("", ""),
                    "",
                    0L,
                    0,
                    "",
                    0L,
                    null
                )
            )

            // An empty page marks the section as its last page, which stops further paging until a
            // refresh clears that state.
            if (items.isEmpty()) {
                discoveryFeedsLiveRoomsAdapter.isLastPage(true, sectionPos)
            }

            liveRoomItems.addAll(items)


            // Visibility changes only on first-page responses: they show the section for verified
            // users, or when at least one room came back.
            if (refId == 0 && userInfo?.isVerified == true) {
                discoveryFeedsLiveRoomsAdapter.showLiveRoomsView(true, sectionPos)
            } else if (refId == 0 && items.isNotEmpty()) {
                discoveryFeedsLiveRoomsAdapter.showLiveRoomsView(true, sectionPos)
            }

            discoveryFeedsLiveRoomsAdapter.submitList(liveRoomItems.toMutableList())

            if (liveRoomItems.size > 0) {
                // The last item becomes the next paging reference; if a verified user's first page
                // is empty, that is the -10000 entry.
                liveRoomMainListener.setReferenceId(liveRoomItems.last().roomId)
            }
        }

    }

    private fun onLiveRoomUpdateReceived(item: LiveRoomDiscoveryItem) {
        // Moves the update onto the main dispatcher so it doesn't interleave with page merges.
        CoroutineScope(Dispatchers.Main).launch {
            updateLiveRoomsInfo(item)
        }
    }

    private fun updateLiveRoomsInfo(item: LiveRoomDiscoveryItem) {
        // The result is -1 when the room is not in the list yet.
        val findItemIndex = liveRoomItems.indexOfFirst { liveRoom -> liveRoom.roomId == item.roomId }
        // A terminated room is removed if known; a terminated room that is not in the list matches
        // no branch and is ignored.
        if (item.roomStatus == LiveRoomStatus.terminated && findItemIndex > -1) {
            liveRoomItems.remove(liveRoomItems[findItemIndex])
            reArrangeItems()
            discoveryFeedsLiveRoomsAdapter.submitList(liveRoomItems.toList())
        } else if (findItemIndex > -1 && liveRoomItems[findItemIndex].lastUpdate != item.lastUpdate) {
            liveRoomItems[findItemIndex] = item
            reArrangeItems()
            discoveryFeedsLiveRoomsAdapter.submitList(liveRoomItems.toList())
        } else if (item.roomStatus != LiveRoomStatus.terminated) {
            if (findItemIndex > -1) {
                // A known room with an unchanged lastUpdate is removed and re-appended, and the
                // sort then puts it back by listOrder.
                liveRoomItems.remove(liveRoomItems[findItemIndex])
            } else {
                // An unknown room has any equal item removed first, so appending it does not
                // create a duplicate.
                liveRoomItems.remove(item)
            }
            liveRoomItems.add(item)
            reArrangeItems()
            discoveryFeedsLiveRoomsAdapter.submitList(liveRoomItems.toList())

        }

        // The section stays visible for verified users even when the list becomes empty.
        if (liveRoomItems.size > 0) {
            discoveryFeedsLiveRoomsAdapter.showLiveRoomsView(true, sectionPos)
        } else {
            if (userInfo?.isVerified == true) {
                discoveryFeedsLiveRoomsAdapter.showLiveRoomsView(true, sectionPos)
            } else {
                discoveryFeedsLiveRoomsAdapter.showLiveRoomsView(false, sectionPos)
            }
        }
    }


    private fun reArrangeItems() {
        // sortBy is stable, so rooms with equal listOrder keep their current relative order.
        if (liveRoomItems.size > 1) {
            liveRoomItems.sortBy { it.listOrder }
        }
    }

    fun disconnect() {
        // Construction opens the connection, so this must be called to switch it off.
        socketHandler.toggleConnectionOn(false)
    }
}
