package com.ralnoza.mea.search_v2.ui.main

/**
 * Cut to 23 characters, the longest log tag older Android releases accept.
 */
private const val TAG = "SearchActivityV2Fragmen"
