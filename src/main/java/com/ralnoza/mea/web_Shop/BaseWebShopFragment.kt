/*
 * Gives web shop fragments an overridable back-press hook that consumes nothing by default.
 */
package com.ralnoza.mea.web_Shop

import androidx.fragment.app.Fragment

open class BaseWebShopFragment : Fragment() {

    open fun onBackPressed(): Boolean {
        return false
    }
}
