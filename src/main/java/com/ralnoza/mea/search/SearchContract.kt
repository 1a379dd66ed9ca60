/*
 * Contract pairing the search screen with its presenter: the view asks for a page of results by
 * query, and the presenter signals loading and returns sections together with that query.
 */
package com.ralnoza.mea.search

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.search.SearchSection

interface SearchContract {
    interface Presenter : BasePresenter {
        fun getSearchResultsData(search: String, page_no: Int, limit: Int)
        fun subscribe(view: View)
    }

    interface View : BaseView<Presenter> {
        fun onDataLoaded(query: String, items: List<SearchSection>?)
        fun showLoading()
    }
}
