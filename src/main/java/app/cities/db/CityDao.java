/*
 * Room DAO declaring one query that returns every row of the city_all table.
 */
package app.cities.db;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import app.cities.model.CityEntity;

/** @noinspection ALL*/
@Dao
public interface CityDao {

    @Query("SELECT * FROM city_all")
    public abstract List<CityEntity> getAllCities();

}
