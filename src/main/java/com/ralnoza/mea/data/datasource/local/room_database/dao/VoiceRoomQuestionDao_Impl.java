/*
 * Room DAO implementation for the app_questions table, where each voice room has at most one row
 * that holds a question id and a dismissed flag. The constructor prepares insert, delete and
 * update adapters plus two shared statements, and each write method runs one of them in its own
 * transaction. getFetchQuestions returns LiveData that re-queries whenever the tracker reports
 * that app_questions changed. FetchQuestionData reads one undismissed row a single time. Both map
 * rows through readRow.
 */
package com.ralnoza.mea.data.datasource.local.room_database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Room DAO over the app_questions table: one row a voice room, keyed by its id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceRoomQuestionDao_Impl implements VoiceRoomQuestionDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<VoiceRoomQuestions> insertionAdapterOfVoiceRoomQuestions;

  private final EntityDeletionOrUpdateAdapter<VoiceRoomQuestions> deletionAdapterOfVoiceRoomQuestions;

  private final EntityDeletionOrUpdateAdapter<VoiceRoomQuestions> updateAdapterOfVoiceRoomQuestions;

  private final SharedSQLiteStatement preparedStmtOfDeleteAllQuestions;

  private final SharedSQLiteStatement preparedStmtOfUpdateQuestionData;

  public VoiceRoomQuestionDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfVoiceRoomQuestions = new EntityInsertionAdapter<VoiceRoomQuestions>(db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting a room that already has a row swaps the old row for the
        // new one. A new question id for room 5 overwrites room 5's previous question and resets
        // its dismissed flag to the value the new object holds.
        return "INSERT OR REPLACE INTO `app_questions` (`voiceRoomId`,`questionId`,`wasDismissed`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceRoomQuestions value) {
        stmt.bindLong(1, value.getVoiceRoomId());
        stmt.bindLong(2, value.getQuestionId());
        // Booleans are stored as 1 or 0, and readRow turns any non-zero value back into true.
        stmt.bindLong(3, value.getWasDismissed() ? 1 : 0);
      }
    };
    this.deletionAdapterOfVoiceRoomQuestions = new EntityDeletionOrUpdateAdapter<VoiceRoomQuestions>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_questions` WHERE `voiceRoomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceRoomQuestions value) {
        stmt.bindLong(1, value.getVoiceRoomId());
      }
    };
    this.updateAdapterOfVoiceRoomQuestions = new EntityDeletionOrUpdateAdapter<VoiceRoomQuestions>(db) {
      @Override
      public String createQuery() {
        // The key is bound twice, once as a new value and once in WHERE. The row matched is
        // therefore the one whose voiceRoomId equals the object's, and an object with no stored
        // row changes nothing.
        return "UPDATE OR ABORT `app_questions` SET `voiceRoomId` = ?,`questionId` = ?,`wasDismissed` = ? WHERE `voiceRoomId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceRoomQuestions value) {
        stmt.bindLong(1, value.getVoiceRoomId());
        stmt.bindLong(2, value.getQuestionId());
        stmt.bindLong(3, value.getWasDismissed() ? 1 : 0);
        stmt.bindLong(4, value.getVoiceRoomId());
      }
    };
    this.preparedStmtOfDeleteAllQuestions = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM app_questions";
      }
    };
    this.preparedStmtOfUpdateQuestionData = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // This marks the room dismissed without touching its question id. An id with no row leaves
        // the table unchanged.
        return "UPDATE app_questions SET wasDismissed = 1 WHERE voiceRoomId = ?";
      }
    };
  }

  @Override
  public void InsertQuestion(final VoiceRoomQuestions questions) {
    // This is Room's check that the blocking call is not made from inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfVoiceRoomQuestions.insert(questions);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void DeleteQuestion(final VoiceRoomQuestions question) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapterOfVoiceRoomQuestions.handle(question);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void UpdateQuestion(final VoiceRoomQuestions question) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapterOfVoiceRoomQuestions.handle(question);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void DeleteAllQuestions() {
    db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllQuestions.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAllQuestions.release(_stmt);
    }
  }

  @Override
  public void UpdateQuestionData(final int voiceRoomId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateQuestionData.acquire();
    _stmt.bindLong(1, voiceRoomId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfUpdateQuestionData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<VoiceRoomQuestions>> getFetchQuestions() {
    final String _sql = "SELECT * FROM app_questions";
    // The query is acquired once here and reused by every re-run of the callable. finalize
    // releases it when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query does not run inside a transaction. The LiveData re-runs
    // call() whenever app_questions is invalidated while it is observed.
    return db.getInvalidationTracker().createLiveData(new String[]{"app_questions"}, false, new Callable<List<VoiceRoomQuestions>>() {
      @Override
      public List<VoiceRoomQuestions> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<VoiceRoomQuestions> _result = new ArrayList<VoiceRoomQuestions>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public VoiceRoomQuestions FetchQuestionData(final int voiceRoomId) {
    // With row (7, 12, 1) for room 7, this returns null because that row is dismissed. With row
    // (7, 12, 0), it returns question 12.
    final String _sql = "SELECT * FROM app_questions WHERE voiceRoomId = ? AND wasDismissed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, voiceRoomId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // No row, or only a dismissed one, gives null.
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      // The query is released right here because, unlike the LiveData query, it is used only once.
      _statement.release();
    }
  }

  // Column indexes are looked up by name for each row, so the column order of SELECT * does not
  // matter. A missing column throws.
  private static VoiceRoomQuestions readRow(final Cursor _cursor) {
    final int _cursorIndexOfVoiceRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceRoomId");
    final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
    final int _cursorIndexOfWasDismissed = CursorUtil.getColumnIndexOrThrow(_cursor, "wasDismissed");
    return new VoiceRoomQuestions(_cursor.getInt(_cursorIndexOfVoiceRoomId), _cursor.getInt(_cursorIndexOfQuestionId), _cursor.getInt(_cursorIndexOfWasDismissed) != 0);
  }
}
