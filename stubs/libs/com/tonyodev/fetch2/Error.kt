// Stand-in for Fetch2 (not served): why a download failed, with the exception behind it.
package com.tonyodev.fetch2

enum class Error {
    REQUEST_ALREADY_EXIST,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR;

    var throwable: Throwable? = null
}
