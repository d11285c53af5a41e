/*
 * Brings a stored Realm database from any older schema version up to the newest one, working
 * through the dynamic schema by table and field names. Each version step is a separate if, not an
 * else-if, so once a step bumps version the next condition matches and the chain falls through.
 * For example, a database at version 25 runs steps 25, 26 and 27 in turn. Most steps check
 * hasField or contains before adding anything, so a field or table that already exists is kept.
 * Some steps also rewrite every row with transform, or delete a table's rows, so that new fields
 * hold chosen values.
 */
package br.velterel.oops.migrations;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Upgrades the schema one version per step until the current version is reached.
 */
public class AppRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // get returns null for a table that is not in the schema, and every step checks for that
        // before touching a table.
        RealmSchema schema = realm.getSchema();
        // Working copy of the version that each step advances; oldVersion itself never changes.
        long version = oldVersion;
        // Version 0 needs no schema change and only moves on to step 1.
        if (version == 0) {
            version++;
        }
        if (version == 1) {
            // Links each EpgEvent to the Channel row whose id equals the event's stored channelId.
            RealmObjectSchema epgEventSchema = schema.get("EpgEvent");
            if (epgEventSchema != null) {
                RealmObjectSchema channelSchema = schema.get("Channel");
                if (!epgEventSchema.hasField("channel") && channelSchema != null) {
                    epgEventSchema.addRealmObjectField("channel", channelSchema);
                }
                epgEventSchema.transform((obj) -> {
                    // Runs one query per event; findFirst returns null when no Channel has that
                    // id, so the event's link stays empty.
                    RealmQuery<DynamicRealmObject> channelObjects = realm.where("Channel");
                    channelObjects.equalTo("id", obj.getLong("channelId"));
                    DynamicRealmObject channel = channelObjects.findFirst();
                    obj.setObject("channel", channel);
                });
            }
            version++;
        }
        if (version == 2) {
            // All EpgLastUpdate rows are deleted before from, to and channels are added, so no old
            // row is left with the default values of those fields.
            RealmResults<DynamicRealmObject> all = realm.where("EpgLastUpdate").findAll();
            all.deleteAllFromRealm();
            RealmObjectSchema epgLastUpdateSchema = schema.get("EpgLastUpdate");
            if (epgLastUpdateSchema != null) {
                if (!epgLastUpdateSchema.hasField("from")) {
                    epgLastUpdateSchema.addField("from", long.class);
                }
                if (!epgLastUpdateSchema.hasField("to")) {
                    epgLastUpdateSchema.addField("to", long.class);
                }
                if (!epgLastUpdateSchema.hasField("channels")) {
                    epgLastUpdateSchema.addField("channels", String.class);
                }
            }
            version++;
        }
        if (version == 3) {
            RealmObjectSchema epgEventSchema = schema.get("EpgEvent");
            if (epgEventSchema != null) {
                if (!epgEventSchema.hasField("rating")) {
                    // Integer.class makes rating nullable, so existing events get null, not 0;
                    // step 5 does the same for Recording.
                    epgEventSchema.addField("rating", Integer.class);
                }
            }
            version++;
        }
        if (version == 4) {
            // EpgRating is keyed by age, so it holds at most one row per age value.
            if (!schema.contains("EpgRating")) {
                schema.create("EpgRating")
                        .addField("age", int.class)
                        .addField("icon", String.class)
                        .addPrimaryKey("age");
            }
            version++;
        }
        if (version == 5) {
            RealmObjectSchema collectionSchema = schema.get("Recording");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("rating")) {
                    collectionSchema.addField("rating", Integer.class);
                }
            }
            version++;
        }
        if (version == 6) {
            RealmObjectSchema collectionSchema = schema.get("EpgEvent");
            if (collectionSchema != null) {
                // Makes id the primary key of EpgEvent, which requires the stored id values to be
                // distinct.
                if (!collectionSchema.hasPrimaryKey()) {
                    collectionSchema.addPrimaryKey("id");
                }
            }
            version++;
        }
        if (version == 7) {
            RealmObjectSchema collectionSchema = schema.get("Recording");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("deviceTypeAllowed")) {
                    collectionSchema.addField("deviceTypeAllowed", boolean.class);
                }
                // A new boolean field starts as false, so every recording is then set to true,
                // including rows whose field already existed.
                collectionSchema.transform((obj) -> obj.setBoolean("deviceTypeAllowed", true));
            }
            version++;
        }
        if (version == 8) {
            if (!schema.contains("AdvertHomepage")) {
                // New advert table keyed by id; step 11 later adds updateTimestamp to it.
                schema.create("AdvertHomepage")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("type", String.class)
                        .addField("order", int.class)
                        .addField("actionType", String.class)
                        .addField("action", String.class)
                        .addField("image", String.class)
                        .addPrimaryKey("id");
            }
            version++;
        }
        if (version == 9) {
            RealmObjectSchema collectionSchema = schema.get("Channel");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("type")) {
                    collectionSchema.addField("type", String.class);
                }
                // Writes "channel" only where type is null, so any value a row already had is
                // kept.
                collectionSchema.transform((obj) -> {
                    String type = obj.getString("type");
                    if (type == null) {
                        obj.setString("type", "channel");
                    }
                });
            }
            version++;
        }
        if (version == 10) {
            RealmObjectSchema collectionSchema = schema.get("Channel");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("updateTimestamp")) {
                    collectionSchema.addField("updateTimestamp", Date.class);
                }
                // Fills a missing updateTimestamp with the epoch, new Date(0L), so these rows
                // count as older than any real timestamp; steps 11, 17 and 18 repeat this for
                // other tables.
                collectionSchema.transform((obj) -> {
                    Date date = obj.getDate("updateTimestamp");
                    if (date == null) {
                        obj.setDate("updateTimestamp", new Date(0L));
                    }
                });
            }
            version++;
        }
        if (version == 11) {
            RealmObjectSchema collectionSchema = schema.get("AdvertHomepage");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("updateTimestamp")) {
                    collectionSchema.addField("updateTimestamp", Date.class);
                }
                collectionSchema.transform((obj) -> {
                    Date date = obj.getDate("updateTimestamp");
                    if (date == null) {
                        obj.setDate("updateTimestamp", new Date(0L));
                    }
                });
            }
            version++;
        }
        if (version == 12) {
            RealmObjectSchema collectionSchema = schema.get("Vod");
            if (collectionSchema != null) {
                // Drops dashUrl and adds order; then every Vod and every VodCategory gets order 0,
                // which overwrites any value already there.
                if (collectionSchema.hasField("dashUrl")) {
                    collectionSchema.removeField("dashUrl");
                }
                if (!collectionSchema.hasField("order")) {
                    collectionSchema.addField("order", int.class);
                }
                collectionSchema.transform((obj) -> obj.setInt("order", 0));
            }
            RealmObjectSchema categorySchema = schema.get("VodCategory");
            if (categorySchema != null) {
                if (!categorySchema.hasField("order")) {
                    categorySchema.addField("order", int.class);
                }
                categorySchema.transform((obj) -> obj.setInt("order", 0));
            }
            version++;
        }
        if (version == 13) {
            RealmObjectSchema collectionSchema = schema.get("Vod");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("rating")) {
                    collectionSchema.addField("rating", int.class);
                }
                // Sets rating to 0 on every Vod, not only on rows that lacked it; step 14 does the
                // same for duration.
                collectionSchema.transform((obj) -> obj.setInt("rating", 0));
            }
            version++;
        }
        if (version == 14) {
            RealmObjectSchema collectionSchema = schema.get("Vod");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("duration")) {
                    collectionSchema.addField("duration", int.class);
                }
                collectionSchema.transform((obj) -> obj.setInt("duration", 0));
            }
            version++;
        }
        if (version == 15) {
            RealmObjectSchema collectionSchema = schema.get("EpgEvent");
            if (collectionSchema != null) {
                // episodeNumber is a nullable string with no backfill, so existing events get
                // null; step 16 adds the same field to Recording.
                if (!collectionSchema.hasField("episodeNumber")) {
                    collectionSchema.addField("episodeNumber", String.class);
                }
            }
            version++;
        }
        if (version == 16) {
            RealmObjectSchema collectionSchema = schema.get("Recording");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("episodeNumber")) {
                    collectionSchema.addField("episodeNumber", String.class);
                }
            }
            version++;
        }
        if (version == 17) {
            RealmObjectSchema collectionSchema = schema.get("VodCategory");
            if (collectionSchema != null) {
                if (!collectionSchema.hasField("updateTimestamp")) {
                    collectionSchema.addField("updateTimestamp", Date.class);
                }
                collectionSchema.transform((obj) -> {
                    Date date = obj.getDate("updateTimestamp");
                    if (date == null) {
                        obj.setDate("updateTimestamp", new Date(0L));
                    }
                });
            }
            RealmObjectSchema vodSchema = schema.get("Vod");
            if (vodSchema != null) {
                if (!vodSchema.hasField("updateTimestamp")) {
                    vodSchema.addField("updateTimestamp", Date.class);
                }
                vodSchema.transform((obj) -> {
                    Date date = obj.getDate("updateTimestamp");
                    if (date == null) {
                        obj.setDate("updateTimestamp", new Date(0L));
                    }
                });
            }
            version++;
        }
        if (version == 18) {
            RealmObjectSchema recordingSchema = schema.get("Recording");
            if (recordingSchema != null) {
                if (!recordingSchema.hasField("updateTimestamp")) {
                    recordingSchema.addField("updateTimestamp", Date.class);
                }
                recordingSchema.transform((obj) -> {
                    Date date = obj.getDate("updateTimestamp");
                    if (date == null) {
                        obj.setDate("updateTimestamp", new Date(0L));
                    }
                });
            }
            version++;
        }
        if (version == 19) {
            RealmObjectSchema recordingSchema = schema.get("Recording");
            if (recordingSchema != null) {
                // Every recording is deleted before playable and duration are added, so no old row
                // keeps their defaults; here duration is a long, while on Vod it is an int.
                realm.where("Recording").findAll().deleteAllFromRealm();
                if (!recordingSchema.hasField("playable")) {
                    recordingSchema.addField("playable", boolean.class);
                }
                if (!recordingSchema.hasField("duration")) {
                    recordingSchema.addField("duration", long.class);
                }
            }
            version++;
        }
        if (version == 20) {
            RealmObjectSchema channelSchema = schema.get("Channel");
            if (channelSchema != null) {
                if (!channelSchema.hasField("categoryIds")) {
                    // categoryIds becomes a list of Long values and categories a plain string
                    // column on Channel.
                    channelSchema.addRealmListField("categoryIds", Long.class);
                }
                if (!channelSchema.hasField("categories")) {
                    channelSchema.addField("categories", String.class);
                }
            }
            if (!schema.contains("ChannelCategory")) {
                // Adds the ChannelCategory table keyed by id, unless a table of that name already
                // exists.
                schema.create("ChannelCategory")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("description", String.class)
                        .addField("image", String.class)
                        .addField("order", int.class)
                        .addField("updateTimestamp", Date.class)
                        .addPrimaryKey("id");
            }
            version++;
        }
        if (version == 21) {
            RealmObjectSchema vodSchema = schema.get("Vod");
            if (vodSchema != null) {
                if (!vodSchema.hasField("follow")) {
                    vodSchema.addField("follow", int.class);
                }
            }
            version++;
        }
        if (version == 22) {
            RealmObjectSchema channelSchema = schema.get("Channel");
            if (channelSchema != null) {
                if (!channelSchema.hasField("locked")) {
                    // locked and pinProtected are int columns, so existing channels get 0 in both.
                    channelSchema.addField("locked", int.class);
                }
                if (!channelSchema.hasField("pinProtected")) {
                    channelSchema.addField("pinProtected", int.class);
                }
                // Resets updateTimestamp to the epoch on every channel, unlike step 10, which
                // changed only rows where it was null.
                channelSchema.transform((obj) -> obj.setDate("updateTimestamp", new Date(0L)));
            }
            version++;
        }
        if (version == 23) {
            RealmObjectSchema epgEventShcema = schema.get("EpgEvent");
            if (epgEventShcema != null) {
                // follow is added as an int to both EpgEvent and Recording; existing rows get 0.
                if (!epgEventShcema.hasField("follow")) {
                    epgEventShcema.addField("follow", int.class);
                }
            }
            RealmObjectSchema recordingSchema = schema.get("Recording");
            if (recordingSchema != null) {
                if (!recordingSchema.hasField("follow")) {
                    recordingSchema.addField("follow", int.class);
                }
            }
            version++;
        }
        if (version == 24) {
            RealmObjectSchema epgEventSchema = schema.get("EpgEvent");
            if (epgEventSchema != null) {
                // Removes updateTime from EpgEvent when present; a database without that field
                // passes through unchanged.
                if (epgEventSchema.hasField("updateTime")) {
                    epgEventSchema.removeField("updateTime");
                }
            }
            version++;
        }
        if (version == 25) {
            RealmObjectSchema vodSchema = schema.get("Vod");
            if (vodSchema != null) {
                if (!vodSchema.hasField("locked")) {
                    vodSchema.addField("locked", int.class);
                }
            }
            version++;
        }
        if (version == 26) {
            RealmObjectSchema recordingSchema = schema.get("Recording");
            if (recordingSchema != null) {
                // Recording gets an int order column with no backfill, so existing rows hold 0.
                if (!recordingSchema.hasField("order")) {
                    recordingSchema.addField("order", int.class);
                }
            }
            version++;
        }
        if (version == 27) {
            RealmObjectSchema channelSchema = schema.get("Channel");
            if (channelSchema != null) {
                // allowedRecordings is added when missing, and every channel is then set to true,
                // which overwrites the false a new boolean field starts with.
                if (!channelSchema.hasField("allowedRecordings")) {
                    channelSchema.addField("allowedRecordings", boolean.class);
                }
                // No increment follows, because it is the final step.
                channelSchema.transform((obj) -> obj.setBoolean("allowedRecordings", true));
            }
        }
    }
}
