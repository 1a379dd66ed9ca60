package com.ralnoza.mea.data.datasource.local.room_database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_questions")
data class VoiceRoomQuestions(
    // id of the voice room the question was asked in
    @PrimaryKey
    var voiceRoomId: Int = 0,

    // id of the question the user asked
    var questionId : Int = -1,

    // user dismissed this question
    var wasDismissed : Boolean = false,
)
