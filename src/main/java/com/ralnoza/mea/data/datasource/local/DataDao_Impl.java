/*
 * Implements DataDao for the products table on Room with RxJava. Writes use prepared statements
 * built once in the constructor: an insert-or-replace adapter that maps each SubscriptionProduct
 * field to a column, and a shared DELETE statement. Each write runs in its own transaction, which
 * is committed only if every step succeeds. getProducts returns a Flowable that queries the table
 * again whenever Room reports a change to products and maps each row back into a
 * SubscriptionProduct.
 */
package com.ralnoza.mea.data.datasource.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralnoza.mea.data.subscription.SubscriptionProduct;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DataDao_Impl implements DataDao {
  private final RoomDatabase db;

  // Reusable insert statement; it binds one SubscriptionProduct per execution.
  private final EntityInsertionAdapter<SubscriptionProduct> insertionAdapterOfSubscriptionProduct;

  private final SharedSQLiteStatement preparedStmtOfNukeTable;

  public DataDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfSubscriptionProduct = new EntityInsertionAdapter<SubscriptionProduct>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with an existing key overwrites that row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `products` (`id`,`product_id`,`price`,`discount_price`,`percentage`,`line1`,`line2`,`line3`,`note`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriptionProduct value) {
        // Bind indexes start at 1 and follow the column list above, from id at 1 to note at 9. A
        // null getter result is bound as SQL NULL, because bindString is not given nulls here.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrice());
        }
        if (value.getDiscount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiscount());
        }
        if (value.getPrecentageDiscount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrecentageDiscount());
        }
        if (value.getLine1() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLine1());
        }
        if (value.getLine2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLine2());
        }
        if (value.getLine3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLine3());
        }
        if (value.getNote() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNote());
        }
      }
    };
    // A shared statement that removes every row from products without dropping the table; it is
    // reused across calls through acquire and release.
    this.preparedStmtOfNukeTable = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  @Override
  public void insertProducts(final List<SubscriptionProduct> items) {
    // Fails fast if a suspending transaction is active on this thread, before a blocking
    // transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row of the batch.
      insertionAdapterOfSubscriptionProduct.insert(items);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfNukeTable.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SubscriptionProduct>> getProducts() {
    // Rows come out in descending product_id order.
    final String _sql = "SELECT * FROM products ORDER BY product_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches the products table: Room runs the callable again and emits a new list
    // after each change to that table. The false flag means the query does not run inside a
    // transaction.
    return RxRoom.createFlowable(db, false, new String[]{"products"}, new Callable<List<SubscriptionProduct>>() {
      @Override
      public List<SubscriptionProduct> call() throws Exception {
        // The query runs again on each emission; the same RoomSQLiteQuery is reused every time.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, and the lookup throws if a column
          // is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount_price");
          final int _cursorIndexOfPrecentageDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "line1");
          final int _cursorIndexOfLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "line2");
          final int _cursorIndexOfLine3 = CursorUtil.getColumnIndexOrThrow(_cursor, "line3");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          // The list is pre-sized to the row count, so it does not grow while filling.
          final List<SubscriptionProduct> _result = new ArrayList<SubscriptionProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            // Each column goes through an isNull check, so a SQL NULL reaches the
            // SubscriptionProduct constructor as a Java null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final String _tmpDiscount;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmpDiscount = null;
            } else {
              _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
            }
            final String _tmpPrecentageDiscount;
            if (_cursor.isNull(_cursorIndexOfPrecentageDiscount)) {
              _tmpPrecentageDiscount = null;
            } else {
              _tmpPrecentageDiscount = _cursor.getString(_cursorIndexOfPrecentageDiscount);
            }
            final String _tmpLine1;
            if (_cursor.isNull(_cursorIndexOfLine1)) {
              _tmpLine1 = null;
            } else {
              _tmpLine1 = _cursor.getString(_cursorIndexOfLine1);
            }
            final String _tmpLine2;
            if (_cursor.isNull(_cursorIndexOfLine2)) {
              _tmpLine2 = null;
            } else {
              _tmpLine2 = _cursor.getString(_cursorIndexOfLine2);
            }
            final String _tmpLine3;
            if (_cursor.isNull(_cursorIndexOfLine3)) {
              _tmpLine3 = null;
            } else {
              _tmpLine3 = _cursor.getString(_cursorIndexOfLine3);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            // The constructor argument order must match the column reads above; a swapped pair
            // would put values in the wrong fields without any error.
            _result.add(new SubscriptionProduct(_tmpId,_tmpProductId,_tmpPrice,_tmpDiscount,_tmpPrecentageDiscount,_tmpLine1,_tmpLine2,_tmpLine3,_tmpNote));
          }
          return _result;
        } finally {
          // The cursor is closed even when column lookup or mapping throws.
          _cursor.close();
        }
      }

      // The shared query is released only when this callable is garbage-collected, because every
      // re-run of the Flowable reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
