/*
 * Loads voice room sub-categories and the app state through the UseCaseHandler and passes the
 * results to an attached view. subscribe attaches the view and unsubscribe clears it, and every
 * callback reaches the view through the nullable mView, so results that arrive after unsubscribe
 * are dropped. Only the sub-category request drives the loading indicator.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category

import com.ralnoza.mea.discovery_feed_v2.domains.GetVoiceRoomSubCategories
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class VoiceRoomSubCategoryPresenter @Inject constructor(
  private val handler: UseCaseHandler,
  private val getVoiceRoomSubCategories: GetVoiceRoomSubCategories,
  private val getAppState: GetAppState
) : VoiceRoomSubCategoryContract.Presenter {

  private var mView:VoiceRoomSubCategoryContract.View? = null

  override fun subscribe(view: VoiceRoomSubCategoryContract.View) {
    mView = view
  }

  override fun getVoiceRoomSubCategories(
    categoryId: String,
    page: Int,
    count: Int,
    sectionId: String
  ) {
    // The indicator is shown before the request starts, so a listener callback is what hides it
    // again.
    mView?.showLoading()
    handler.execute(getVoiceRoomSubCategories, GetVoiceRoomSubCategories.RequestValues(categoryId = categoryId, sectionId = sectionId, page = page, count = count), GetVoiceRoomSubCategoriesListener())
  }

  override fun unsubscribe() {
    mView = null
  }

  /**
   * This request does not touch the loading indicator, and a null response value is ignored.
   */
  override fun getAppState() {
    handler.execute(getAppState,GetAppState.RequestValues(),
      object :DisposableSubscriber<GetAppState.ResponseValue>(){
        override fun onComplete() {
        }

        override fun onNext(t: GetAppState.ResponseValue?) {
          t?.let {
            mView?.setAppState(it)
          }
        }

        override fun onError(t: Throwable?) {
          t?.printStackTrace()
        }
      }
    )
  }

  private inner class GetVoiceRoomSubCategoriesListener :DisposableSubscriber<GetVoiceRoomSubCategories.ResponseValue>(){
    override fun onComplete() {
    }

    override fun onNext(t: GetVoiceRoomSubCategories.ResponseValue?) {
      // dismissLoading is called only inside this block, right after the categories are set.
      t?.response?.data?.let {
        mView?.setVoiceRoomSubCategories(categories = it)
        mView?.dismissLoading()
      }


    }

    /**
     * On failure the loading indicator is hidden and the view gets no data.
     */
    override fun onError(t: Throwable?) {
      mView?.dismissLoading()
      t?.printStackTrace()
    }
  }
}
