/*
 * Shows each Country as a row of a single-choice list, letting ArrayAdapter inflate and recycle
 * the rows and then replacing each row's text with the name and dial code.
 */
package com.ralnoza.mea.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ralnoza.mea.data.model.login_v2.Country

/**
 * Lists countries for the phone sign-up's country picker as "name (dial code)".
 */
class CountriesAdapter(activity: Activity, countries: List<Country>) :
    ArrayAdapter<Country>(activity, android.R.layout.simple_list_item_single_choice, countries) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The platform layout's root is a single TextView, which is why the cast below holds.
        val view = super.getView(position, convertView, parent)
        // A null item or a missing field becomes an empty string, and trim drops the space left by
        // an empty name, e.g. no name and "+358" give "(+358)".
        val country = getItem(position)
        (view as TextView).text = "${country?.name.orEmpty()} (${country?.dialCode.orEmpty()})".trim()
        return view
    }
}
