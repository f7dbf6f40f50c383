/*
 * Process-wide static state: a DAO fetched from the shared CacheDatabase, an atomic loaded flag,
 * and two plain lists of CityEntity that have no synchronization of their own.
 */
package app.cities.db;

import com.app.database.CacheDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import app.cities.model.CityEntity;

/** @noinspection ALL*/
public final class AdManager {

    public static final AdManager INSTANCE = new AdManager();

    /**
     * Resolved during class initialization, so the first use of any static member here calls
     * CacheDatabase.Companion.getInstance().
     */
    public static final CityDao dao = CacheDatabase.Companion.getInstance().getDao();
    public static AtomicBoolean loaded = new AtomicBoolean(false);
    public static final ArrayList<CityEntity> cityList = CollectionsKt.arrayListOf(new CityEntity[]{});

    public static final ArrayList<CityEntity> pendingCities = new ArrayList<>();

}
