/*
 * Declares an abstract Room database whose generated implementation provides the DataDao.
 */
package com.ralnoza.mea.data.datasource.local

import androidx.room.RoomDatabase

abstract class MyDatabase : RoomDatabase() {
    abstract fun dataDao(): DataDao
}
