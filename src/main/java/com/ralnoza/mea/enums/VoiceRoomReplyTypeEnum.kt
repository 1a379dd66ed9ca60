/*
 * Voice room reply types; Question maps to replyToQuestion and User maps to replyToMessage.
 */
package com.ralnoza.mea.enums

enum class VoiceRoomReplyTypeEnum(val sectionType:String) {
        Question("replyToQuestion"),
        User("replyToMessage"),
        Celebrity("celebrity"),
        Normal("normal"),
        ReplyToMe("replyToMe"),
        ReplyToOther("replyToOther")
}
