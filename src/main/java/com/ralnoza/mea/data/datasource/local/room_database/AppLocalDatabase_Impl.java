/*
 * Room database implementation over one app_questions table of three integer columns, with
 * voiceRoomId as the key. createOpenHelper builds a version 1 open helper whose delegate creates
 * or drops that table. On open, the delegate records the database and starts the invalidation
 * tracker before it runs the registered callbacks. clearAllTables deletes every row in a
 * transaction, and getVoiceRoomQuestionsDao returns one lazily built VoiceRoomQuestionDao_Impl.
 */
package com.ralnoza.mea.data.datasource.local.room_database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralnoza.mea.data.datasource.local.room_database.dao.VoiceRoomQuestionDao;
import com.ralnoza.mea.data.datasource.local.room_database.dao.VoiceRoomQuestionDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Room database over the app_questions table that VoiceRoomQuestionDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppLocalDatabase_Impl extends AppLocalDatabase {
  // The field is volatile so that the lock-free read in getVoiceRoomQuestionsDao sees a fully
  // built DAO published by another thread.
  private volatile VoiceRoomQuestionDao _voiceRoomQuestionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // voiceRoomId is the primary key, so the table holds at most one question row per voice
        // room. wasDismissed holds a boolean as 0 or 1, following the DAO's binding.
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_questions` (`voiceRoomId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `wasDismissed` INTEGER NOT NULL, PRIMARY KEY(`voiceRoomId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `app_questions`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // The database is stored and the tracker initialised before the callbacks loop, so the
        // tracker is ready when any callback's onOpen runs.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "2a6e1f4b8c3d7e0f9a5b4c6d2e8f1a3b", "9c8b7a6f5e4d3c2b1a0f9e8d7c6b5a4f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_questions");
  }

  @Override
  public void clearAllTables() {
    // The call is rejected on the main thread, because the delete runs on the calling thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction closed in finally, so a throwing execSQL rolls back
      // rather than leaving the transaction open.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_questions`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public VoiceRoomQuestionDao getVoiceRoomQuestionsDao() {
    // Double-checked locking: once built, the DAO returns without locking. The re-check under the
    // lock stops two threads that both saw null from each creating a DAO.
    if (_voiceRoomQuestionDao != null) {
      return _voiceRoomQuestionDao;
    } else {
      synchronized(this) {
        if(_voiceRoomQuestionDao == null) {
          _voiceRoomQuestionDao = new VoiceRoomQuestionDao_Impl(this);
        }
        return _voiceRoomQuestionDao;
      }
    }
  }
}
