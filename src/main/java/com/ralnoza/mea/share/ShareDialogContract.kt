/*
 * Contract for the share dialog: the view receives loading flags, share options or an error
 * message, and the presenter binds the view and loads share sections for an item.
 */
package com.ralnoza.mea.share

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.share.ShareSectionData

interface ShareDialogContract {

    interface View : BaseView<Presenter> {
        fun showLoadingState(state:Boolean)
        fun setShareOptions(shareOptions:ShareSectionData)
        fun apiError(message:String?)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun getShareSections(sectionName:String, itemId:Int)
    }
}
