/*
 * Keeps four co-host management lists for a live room (active, invited, requests and others) as
 * LiveData and keeps them in step with socket events. The public fetch methods build a filter and
 * send a getCohostManagementList event through the LiveRoomHandler. The handler answers through
 * the listener callbacks that this class registers in init. Requests and others are paged: each
 * page is appended, and its last item becomes the cursor for the next fetch, until an empty page
 * clears the matching canLoadMore flag. Invite, status-change and exit events move or remove
 * single entries, with addUser and removeUser applying copied lists on the main looper in the
 * order they were posted.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostManagementListSection
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomCohostManagementListFilters
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomManageCoHostsListener
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.live_rooms.socket.model.response.LiveRoomErrorMessage
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.utils.MediatorLiveDataUtil
import javax.inject.Inject
import timber.log.Timber

/**
 * The handler is nullable, and each call goes through ?., so with no handler the fetches and
 * actions send nothing and no callbacks are registered.
 */
class ManageCoHostsViewModel @Inject constructor(
    private val liveRoomsHandler: LiveRoomHandler?,
) : ViewModel(), LiveRoomManageCoHostsListener {
    private val manageCoHostsPageSize = 10
    /**
     * A null or blank query means no filter. This query filters the active, invited and requests
     * fetches, and addUser uses it for those statuses.
     */
    var invitesSearchQuery: String? = ""
    var othersSearchQuery: String? = ""
    /**
     * This is the cursor sent as lastItemInCurrentPage, but only by the requests fetch. The others
     * cursor below plays the same role for the others list.
     */
    private var invitesLastItemInTheList: CoHostUserStatusAssociation? = null
    private var othersLastItemInTheList: CoHostUserStatusAssociation? = null

    val searchLoading : MutableLiveData<Boolean> = MutableLiveData()
    val activeCoHostsManagementList : MutableLiveData<MutableList<CoHostUserStatusAssociation>> = MutableLiveData()
    val invitedCoHostsManagementList : MutableLiveData<MutableList<CoHostUserStatusAssociation>> = MutableLiveData()
    val requestedCoHostsManagementList : MutableLiveData<MutableList<CoHostUserStatusAssociation>> = MutableLiveData()
    val othersCoHostsManagementList : MutableLiveData<MutableList<CoHostUserStatusAssociation>> = MutableLiveData()

    private val isActiveLoaded = MutableLiveData<Boolean>()
    private val isInvitedLoaded = MutableLiveData<Boolean>()
    private val isRequestedLoaded = MutableLiveData<Boolean>()

    /**
     * Each section fetch posts false to its flag, and the matching callback posts true, so the
     * combined value tracks the three sections through MediatorLiveDataUtil. The others list has
     * no flag here.
     */
    val isCoHostManagementListLoaded : LiveData<Boolean> = MediatorLiveDataUtil.combinedBooleansAllTrue(
        listOf(isActiveLoaded,isInvitedLoaded,isRequestedLoaded))

    /**
     * Both flags become false once a page arrives empty. addUser reads them to decide whether an
     * entry sorting past the end of a full list may be appended.
     */
    var canLoadMoreOthers = true
    var canLoadMoreRequests = true


    val userInvited: MutableLiveData<Int> = MutableLiveData()
    val onCoHostUserStatusChange: MutableLiveData<CoHostUserStatusAssociation> = MutableLiveData()
    val onUserExited: MutableLiveData<LiveRoomUserProfile> = MutableLiveData()

    val hasAvailableSlots : MutableLiveData<Boolean> = MutableLiveData()

    val onErrorReceived : MutableLiveData<LiveRoomErrorMessage> = MutableLiveData()
    val onError : MutableLiveData<SocketError> = MutableLiveData()

    init {
        // Registers this view model as the listener, so the socket replies reach the on...
        // overrides below.
        liveRoomsHandler?.setManageCoHostsListener(this)

    }

    fun useIt(){
        Timber.d("Just use it")
    }

    fun getCoHostManagementActiveList(){
        isActiveLoaded.postValue(false)
        // The active and invited sections ask for at most 3 entries with no cursor, so each is a
        // single fetch that the callback replaces wholesale.
        val filters = LiveRoomCohostManagementListFilters(
            count = 3,
            filterText = invitesSearchQuery.takeIf { !it.isNullOrBlank() },
            lastItemInCurrentPage = null,
            section = CoHostManagementListSection.ACTIVE)
        getCoHostManagementList(filters)
    }

    fun getCoHostManagementInvitedList(){
        isInvitedLoaded.postValue(false)
        val filters = LiveRoomCohostManagementListFilters(
            count = 3,
            filterText = invitesSearchQuery.takeIf { !it.isNullOrBlank() },
            lastItemInCurrentPage = null,
            section = CoHostManagementListSection.INVITED)
        getCoHostManagementList(filters)
    }

    fun getCoHostManagementRequestsList(){
        isRequestedLoaded.postValue(false)
        // The requests section is paged by manageCoHostsPageSize and continues from the last item
        // of the previous page.
        val filters = LiveRoomCohostManagementListFilters(
            count = manageCoHostsPageSize,
            filterText = invitesSearchQuery.takeIf { !it.isNullOrBlank() },
            lastItemInCurrentPage = invitesLastItemInTheList,
            section = CoHostManagementListSection.REQUESTS)
        getCoHostManagementList(filters)
    }

    fun getCoHostManagementOtherList(){
        // Unlike the three sections above, the others fetch uses othersSearchQuery and sets no
        // loaded flag.
        val filters = LiveRoomCohostManagementListFilters(
            count = manageCoHostsPageSize,
            filterText = othersSearchQuery.takeIf { !it.isNullOrBlank() },
            lastItemInCurrentPage = othersLastItemInTheList,
            section = CoHostManagementListSection.OTHERS)
        getCoHostManagementList(filters)
    }


    private fun getCoHostManagementList(liveRoomCoHostManagementListFilters: LiveRoomCohostManagementListFilters){
        liveRoomsHandler?.socketEvent(RoomAction.getCohostManagementList, liveRoomCoHostManagementListFilters)
    }

    fun resetRequestsListPaginationInfo(){
        // Empties the current list in place without setting a new value, so the next requests page
        // is appended to an empty list and starts with no cursor.
        requestedCoHostsManagementList.value?.clear()
        invitesLastItemInTheList = null
        canLoadMoreRequests = true
    }

    fun resetOthersListPaginationInfo(){
        othersCoHostsManagementList.value?.clear()
        othersLastItemInTheList = null
        canLoadMoreOthers = true
    }

    fun inviteToCoHost(user: LiveRoomUserProfile){
        liveRoomsHandler?.socketEvent(RoomAction.inviteToCohost, user)
    }

    fun changeCoHostUserStatus(coHostUserStatusAssociation: CoHostUserStatusAssociation){
        liveRoomsHandler?.socketEvent(RoomAction.changeCoHostUserStatus, coHostUserStatusAssociation)
    }


    override fun onGetCoHostManagementActiveList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        activeCoHostsManagementList.postValue(coHostUserStatusAssociations.toMutableList())
        isActiveLoaded.postValue(true)
    }

    override fun onGetCoHostManagementInvitedList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        invitedCoHostsManagementList.postValue(coHostUserStatusAssociations.toMutableList())
        isInvitedLoaded.postValue(true)
    }

    override fun onGetCoHostManagementRequestedList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        // Appends the new page to the list held now. With no list yet, the page becomes the list.
        val newRequests = if (requestedCoHostsManagementList.value == null) coHostUserStatusAssociations.toList() else
                                                                            requestedCoHostsManagementList.value?.plus(coHostUserStatusAssociations)

        if (coHostUserStatusAssociations.isNotEmpty()) {
            // The last received item becomes the cursor, and an empty page leaves the previous
            // cursor in place.
            invitesLastItemInTheList = coHostUserStatusAssociations.get(coHostUserStatusAssociations.size-1)
        }

        // Any non-empty page keeps paging enabled, even one shorter than the page size.
        canLoadMoreRequests = coHostUserStatusAssociations.isNotEmpty()
        requestedCoHostsManagementList.postValue(newRequests?.toMutableList())
        isRequestedLoaded.postValue(true)
    }

    override fun onGetCoHostManagementOthersList(coHostUserStatusAssociations: Array<CoHostUserStatusAssociation>) {
        val newOthers = if (othersCoHostsManagementList.value == null) coHostUserStatusAssociations.toList() else
                                                                        othersCoHostsManagementList.value?.plus(coHostUserStatusAssociations)

        if (coHostUserStatusAssociations.isNotEmpty()) {
            othersLastItemInTheList = coHostUserStatusAssociations.get(coHostUserStatusAssociations.size-1)
        }

        canLoadMoreOthers = coHostUserStatusAssociations.isNotEmpty()

        othersCoHostsManagementList.postValue(newOthers?.toMutableList())
    }

    override fun onInviteToCoHost(userId: Int) {
        // Looks only in the others list. A user found there is moved to the invited list, and
        // userInvited is posted whether or not the user was found.
        var association = othersCoHostsManagementList.value?.firstOrNull { it.user.id == userId }
        if (association != null) {
            removeUser(
                othersCoHostsManagementList,
                association.user
            )
            // Mutates the same object that is still in the others list. The removal posted just
            // above runs on the main looper before the add posted by addUser, so the entry leaves
            // that list first.
            association.status = CoHostParticipationStatus.INVITED
            addUser(association)
        }

        userInvited.postValue(userId)
    }


    override fun onCoHostUserStatusChange(coHostUserStatusAssociation: CoHostUserStatusAssociation) {
        // CANCELLED updates are ignored entirely: the user stays in any list and no change event
        // is posted.
        if (coHostUserStatusAssociation.status != CoHostParticipationStatus.CANCELLED){
            removeUserFromAllLists(coHostUserStatusAssociation.user)
            addUser(coHostUserStatusAssociation)

            onCoHostUserStatusChange.postValue(coHostUserStatusAssociation)
        }
    }

    override fun onUserJoined(liveRoomUserProfile: LiveRoomUserProfile) {
        Timber.d("USER JOINED: ${liveRoomUserProfile.name}")
    }

    override fun onUserExited(liveRoomUserProfile: LiveRoomUserProfile) {
        removeUserFromAllLists(liveRoomUserProfile)
        onUserExited.postValue(liveRoomUserProfile)
    }

    override fun onErrorReceived(value: LiveRoomErrorMessage) {
        onErrorReceived.postValue(value)
    }

    override fun onError(value: SocketError) {
        onError.postValue(value)
    }

    private fun addUser(coHostUserStatusAssociation: CoHostUserStatusAssociation) {
        when(coHostUserStatusAssociation.status){
            // An entry that fails the search query for its section is dropped, so a filtered list
            // never gains a non-matching user.
            CoHostParticipationStatus.ACTIVE, CoHostParticipationStatus.INVITED, CoHostParticipationStatus.DECLINED, CoHostParticipationStatus.REQUESTED -> {
                if (!invitesSearchQuery.isNullOrBlank() && !coHostUserStatusAssociation.user.name.contains(
                        invitesSearchQuery ?: "", ignoreCase = true)) return
            }
            CoHostParticipationStatus.NONE -> {
                if (!othersSearchQuery.isNullOrBlank() && !coHostUserStatusAssociation.user.name.contains(
                        othersSearchQuery ?: "", ignoreCase = true)) return
            }
            else -> {}
        }

        // Statuses not listed here, such as CANCELLED, map to null, and nothing is added.
        val liveData = when(coHostUserStatusAssociation.status){
            CoHostParticipationStatus.ACTIVE -> activeCoHostsManagementList
            CoHostParticipationStatus.NONE -> othersCoHostsManagementList
            CoHostParticipationStatus.DECLINED, CoHostParticipationStatus.INVITED -> invitedCoHostsManagementList
            CoHostParticipationStatus.REQUESTED -> requestedCoHostsManagementList
            else -> null
        }

        // setValue needs the main thread, and the callbacks may arrive elsewhere (they use
        // postValue), so the edit is posted to the main looper. A list whose value is still null
        // receives nothing.
        Handler(Looper.getMainLooper()).post {
        liveData?.value?.toMutableList()?.let {
            // Skips users already in the target list, matching by user id.
            if (it.firstOrNull { it.user.id == coHostUserStatusAssociation.user.id } == null) {


                val index: Int =
                    when (coHostUserStatusAssociation.status) {
                        CoHostParticipationStatus.ACTIVE,
                        CoHostParticipationStatus.NONE -> {

                            // Active and others are kept sorted by upper-cased name. For example,
                            // with names ANNA and CARL, inserting Bob makes binarySearchBy return
                            // -2, and -(-2+1) gives index 1.
                            it.binarySearchBy(
                                coHostUserStatusAssociation.user.name.uppercase(),
                                selector = { user ->
                                    user.user.name.uppercase()
                                })
                        }
                        else -> {
                            // The comparison is reversed (new vs. element), so this search treats
                            // the list as ordered by statusChangeTimeStamp descending, placing
                            // newer entries first.
                            it.binarySearch {
                                coHostUserStatusAssociation.statusChangeTimeStamp.compareTo(
                                    it.statusChangeTimeStamp
                                )
                            }
                        }
                    }.let { pos ->
                        if (pos < 0) {
                            -(pos + 1)
                        } else pos
                    }


                // A list shorter than a page takes the entry at its sorted index. A full list
                // takes it only if the index falls inside the list, or, for requests and others,
                // once no more pages can be loaded. Otherwise the entry is dropped while later
                // pages remain.
                if (it.size == 0) {
                    it.add(coHostUserStatusAssociation)
                } else if (it.size < manageCoHostsPageSize) {
                    it.add(index, coHostUserStatusAssociation)
                } else if (index < it.size) {
                    it.add(index, coHostUserStatusAssociation)
                } else if ((!canLoadMoreRequests && coHostUserStatusAssociation.status == CoHostParticipationStatus.REQUESTED)) {
                    it.add(coHostUserStatusAssociation)
                } else if (!canLoadMoreOthers && coHostUserStatusAssociation.status == CoHostParticipationStatus.NONE) {
                    it.add(coHostUserStatusAssociation)
                }


                // Setting the copied list gives observers a new instance rather than a mutated
                // one.
                liveData.value = it
            }

        }
        }
    }

    /**
     * Removes the entry with the same user id from a copy of the list, set on the main thread as
     * addUser does. Returns the entry found, or null if there was none.
     */
    private fun removeUser(
        list: MutableLiveData<MutableList<CoHostUserStatusAssociation>>,
        liveRoomUserProfile: LiveRoomUserProfile
    ): CoHostUserStatusAssociation? {
        // The lookup reads the value at call time, before any edits already posted to the main
        // looper have run.
        var association = list.value?.firstOrNull { it.user.id == liveRoomUserProfile.id }

        if (association != null){
            Handler(Looper.getMainLooper()).post {
                list.value?.toMutableList()?.let {
                    it.removeAll { entry -> entry.user.id == liveRoomUserProfile.id }
                    list.value = it
                }
            }
        }

        return association
    }

    /**
     * Removes the user by id from each of the four lists, with each removal posted separately.
     */
    private fun removeUserFromAllLists(liveRoomUserProfile: LiveRoomUserProfile){
        removeUser(othersCoHostsManagementList,liveRoomUserProfile)
        removeUser(requestedCoHostsManagementList,liveRoomUserProfile)
        removeUser(invitedCoHostsManagementList,liveRoomUserProfile)
        removeUser(activeCoHostsManagementList,liveRoomUserProfile)
    }
}
