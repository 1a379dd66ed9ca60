// Stand-in for Fetch2 (com.tonyodev.fetch2, not served): a download of url into file; the id is
// the same for the same url and file.
package com.tonyodev.fetch2

class Request(val url: String, val file: String) {
    val id: Int = (url + file).hashCode()
}
