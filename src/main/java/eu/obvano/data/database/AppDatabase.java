/*
 * Declares the database entry point as an abstract RoomDatabase subclass with eight abstract
 * getters, one per data-access type: categories, channels, events, profiles, recommendations,
 * streams, devices and VODs.
 */
package eu.obvano.data.database;

import j4.RoomDatabase;

import dao.CategoryDao;
import dao.ChannelDao;
import dao.DeviceDao;
import dao.EventDao;
import dao.ProfileDao;
import dao.RecommendationDao;
import dao.StreamDao;
import dao.VodDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CategoryDao getCategoryDao();

    public abstract ChannelDao getChannelDao();

    public abstract EventDao getEventDao();

    public abstract ProfileDao getProfileDao();

    public abstract RecommendationDao getRecommendationDao();

    public abstract StreamDao getStreamDao();

    public abstract DeviceDao getDeviceDao();

    public abstract VodDao getVodDao();

}
