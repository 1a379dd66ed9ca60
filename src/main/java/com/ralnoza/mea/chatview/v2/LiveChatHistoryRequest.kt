/*
 * Serializable history request: up to limit messages around an optional reference message id.
 */
package com.ralnoza.mea.chatview.v2

import java.io.Serializable

class LiveChatHistoryRequest(val referenceMessageId: Int?, val limit: Int) : Serializable {

}
