// Stand-in for Fetch2 (not served): the state of a download: its url and file, and the bytes
// downloaded of the total (-1 while the total is not known).
package com.tonyodev.fetch2

interface Download {
    val url: String
    val file: String
    val downloaded: Long
    val total: Long
}
