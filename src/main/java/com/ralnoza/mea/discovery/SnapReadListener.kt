package com.ralnoza.mea.discovery

interface SnapReadListener {
  /**
   * Callback that carries only the snap's id string.
   */
  fun onSnapRead(id: String)
}
