package com.cydetec.app.database;

import app.database.internal.AppDatabaseOpenCallback;
import app.database.internal.StreamInsertAdapter;
import app.database.internal.ItemDao;
import app.database.internal.TagDao;
import app.database.internal.KeyDao;

import U1.D_2;

import V1.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int SCHEMA_VERSION = 0;
    public volatile ItemDao liveStreamDao;
    public volatile KeyDao seriesDao;
    public volatile TagDao vodStreamDao;

    /**
     * Both maps are empty. The three table names go in the order live_streams, vod_streams,
     * series.
     */
    @Override
    public final l_2 c() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new l_2(this, hashMap, hashMap2, "live_streams", "vod_streams", "series");
    }

    @Override
    public final D_2 d() {
        return new AppDatabaseOpenCallback(this);
    }

    @Override
    public final List e(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set h() {
        return new HashSet();
    }

    /**
     * Every DAO class maps to the same shared empty list, which is immutable. A caller that adds
     * to it gets UnsupportedOperationException.
     */
    @Override
    public final Map i() {
        HashMap hashMap = new HashMap();
        List list = Collections.EMPTY_LIST;
        hashMap.put(ItemDao.class, list);
        hashMap.put(KeyDao.class, list);
        hashMap.put(TagDao.class, list);
        return hashMap;
    }

    /**
     * Double-checked locking. The unlocked read of the volatile field is the fast path, and the
     * re-check under the lock guarantees one ItemDao per database even when threads race.
     */
    @Override
    public final ItemDao liveStreamDao() {
        ItemDao itemDao;
        if (this.liveStreamDao != null) {
            return this.liveStreamDao;
        }
        synchronized (this) {
            if (this.liveStreamDao == null) {
                ItemDao itemDao2 = new ItemDao();
                itemDao2.database = this;
                itemDao2.insertAdapter = new StreamInsertAdapter(0);
                // The DAO is assigned only after database and insertAdapter are set, so a
                // lock-free reader never sees a half-built instance.
                this.liveStreamDao = itemDao2;
            }
            itemDao = this.liveStreamDao;
        }
        return itemDao;
    }

    @Override
    public final TagDao categoryDao() {
        TagDao tagDao;
        if (this.vodStreamDao != null) {
            return this.vodStreamDao;
        }
        synchronized (this) {
            if (this.vodStreamDao == null) {
                TagDao tagDao2 = new TagDao();
                tagDao2.database = this;
                tagDao2.insertAdapter = new StreamInsertAdapter(1);
                this.vodStreamDao = tagDao2;
            }
            tagDao = this.vodStreamDao;
        }
        return tagDao;
    }

    @Override
    public final KeyDao episodeDao() {
        KeyDao keyDao;
        if (this.seriesDao != null) {
            return this.seriesDao;
        }
        synchronized (this) {
            if (this.seriesDao == null) {
                this.seriesDao = new KeyDao(this);
            }
            keyDao = this.seriesDao;
        }
        return keyDao;
    }
}
