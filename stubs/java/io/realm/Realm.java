package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's in-memory use here (Realm's native library does not load on the JVM).
 * Every handle from getDefaultInstance() works on the one store of the default configuration,
 * which keeps the objects themselves. Transactions run at once on the calling thread; after each
 * committed write, the results and objects that have change listeners are told on the main
 * looper.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;

    private static Handler mainHandler;

    final RealmConfiguration configuration;

    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only sets the flag; unlike Realm, a closed handle still reads and writes.
        closed = true;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, configuration, configuration.table(clazz));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (configuration) {
            // No transaction is needed and a duplicate primary key is added, where Realm throws
            // for both.
            configuration.table(object.getClass()).add(object);
        }
        return object;
    }

    /**
     * Replaces the stored object that has the same primary key value, in its place, or adds the
     * object when there is none.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        synchronized (configuration) {
            List<Object> table = configuration.table(object.getClass());
            Object id = RealmQuery.read(object, key);
            for (int i = 0; i < table.size(); i++) {
                if (RealmQuery.compare(RealmQuery.read(table.get(i), key), id) == 0) {
                    table.set(i, object);
                    return object;
                }
            }
            table.add(object);
        }
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /**
     * The store keeps plain objects, so the object itself is handed out.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return realmObject;
    }

    public void deleteAll() {
        synchronized (configuration) {
            for (List<Object> table : configuration.tables.values()) {
                table.clear();
            }
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (configuration) {
            // A throwing transaction keeps what it already wrote; Realm cancels it instead.
            transaction.execute(this);
        }
        configuration.committed();
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        try {
            executeTransaction(transaction);
        } catch (Throwable e) {
            if (onError == null) {
                throw e;
            }
            onError.onError(e);
            return;
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
