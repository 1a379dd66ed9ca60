package com.ralnoza.mea.data.datasource.local.room_database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions

@Dao
interface VoiceRoomQuestionDao {
    /**
     * @Insert store a question in database
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun InsertQuestion(questions: VoiceRoomQuestions): Unit

    /**
     * @Query delete all questions
     */
    @Query("DELETE FROM app_questions")
    fun DeleteAllQuestions(): Unit

    /**
     * @Delete delete a question
     */
    @Delete
    fun DeleteQuestion(question: VoiceRoomQuestions): Unit

    /**
     * @Query fetch all questions in the database
     */
    @Query("SELECT * FROM app_questions")
    fun getFetchQuestions(): LiveData<List<VoiceRoomQuestions>>

    /**
     * @Query fetch the question of a voice room
     */
    @Query("SELECT * FROM app_questions WHERE voiceRoomId = :voiceRoomId AND wasDismissed = 0")
    fun FetchQuestionData(voiceRoomId: Int): VoiceRoomQuestions?

    /**
     * @Update update voice room question
     */
    @Update
    fun UpdateQuestion(question: VoiceRoomQuestions): Unit

    /**
     * @Query mark the question of a voice room as dismissed
     */
    @Query("UPDATE app_questions SET wasDismissed = 1 WHERE voiceRoomId = :voiceRoomId")
    fun UpdateQuestionData(voiceRoomId: Int): Unit
}
