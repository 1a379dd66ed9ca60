/*
 * Callback that receives a tapped snap's id, title, location and URLs.
 */
package com.ralnoza.mea.discovery

import java.util.ArrayList

interface SnapClickListener {
  fun onSnapClicked(
      id: String,
      title: String,
      location: String,
      list: ArrayList<String>
  )
}
