/*
 * Keeps one Room database holding the question table, built on the first getInstance call and
 * reused after that; callers reach the table only through the DAO accessor.
 */
package com.ralnoza.mea.data.datasource.local.room_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralnoza.mea.data.datasource.local.room_database.dao.VoiceRoomQuestionDao
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions

@Database(entities = [ VoiceRoomQuestions::class ], version = 1)
abstract class AppLocalDatabase: RoomDatabase() {
    // get Data Access Objects (DAO) for models
    abstract fun getVoiceRoomQuestionsDao(): VoiceRoomQuestionDao

    companion object {
        // Reference to the instance of the database for singleton pattern
        @Volatile
        private var INSTANCE: AppLocalDatabase? = null

        fun getInstance(context: Context): AppLocalDatabase {
            // Locking before reading INSTANCE keeps two threads calling at the same time from each
            // building a database, and @Volatile lets later callers see the stored instance.
            synchronized(this) {
                var instance = INSTANCE
                // A version change with no migration recreates the tables, so stored questions are
                // lost.
                if (instance == null) {
                    // Create instance of the database
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppLocalDatabase::class.java,
                        "ralnoza_mea_database"
                    ).fallbackToDestructiveMigration().build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
