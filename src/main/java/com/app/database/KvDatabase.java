/*
 * Declares a Room database with a single key-value entity at schema version 2, exposing its DAO
 * through an abstract accessor.
 */
package com.app.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.cache.store.impl.KeyValueDao;
import app.cache.store.impl.KeyValueEntity;

@Database(entities = KeyValueEntity.class, version = 2, exportSchema = false)
public abstract class KvDatabase extends RoomDatabase {
    public abstract KeyValueDao kvDao();
}
