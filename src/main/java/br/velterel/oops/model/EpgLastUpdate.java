/*
 * Realm-stored record of a customer id, a channels string, a from/to pair of longs and a
 * timestamp, each readable and writable through public getters and setters. Those accessors route
 * through realmGet$/realmSet$, so a managed proxy reads and writes the stored row instead of the
 * fields. No field is marked @PrimaryKey, so this class itself sets no limit on how many rows
 * share a customer id.
 */
package br.velterel.oops.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.br_velterel_oops_model_EpgLastUpdateRealmProxyInterface;

public class EpgLastUpdate extends RealmObject implements br_velterel_oops_model_EpgLastUpdateRealmProxyInterface {
    private long customerId;
    /**
     * Channels are kept as one String rather than a list; how it is joined or split is left to
     * callers.
     */
    private String channels;
    /**
     * from, to and timestamp are raw longs, and no unit for them is fixed by this class.
     */
    private long from;
    private long timestamp;
    private long to;

    public EpgLastUpdate() {
        // Realm proxies set up their internal state here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getChannels() {
        return realmGet$channels();
    }

    public long getCustomerId() {
        return realmGet$customerId();
    }

    public long getFrom() {
        return realmGet$from();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public long getTo() {
        return realmGet$to();
    }

    public void setChannels(String channels) {
        realmSet$channels(channels);
    }

    public void setCustomerId(long customerId) {
        realmSet$customerId(customerId);
    }

    public void setFrom(long from) {
        realmSet$from(from);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setTo(long to) {
        realmSet$to(to);
    }

    /**
     * Lists every field, so the whole record shows up in a single log line.
     */
    @Override
    public String toString() {
        return "EpgLastUpdate{" +
                "customerId=" + realmGet$customerId() +
                ", timestamp=" + realmGet$timestamp() +
                ", from=" + realmGet$from() +
                ", to=" + realmGet$to() +
                ", channels='" + realmGet$channels() + '\'' +
                '}';
    }

    @Override
    public String realmGet$channels() {
        return channels;
    }

    @Override
    public long realmGet$customerId() {
        return customerId;
    }

    @Override
    public long realmGet$from() {
        return from;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public long realmGet$to() {
        return to;
    }

    @Override
    public void realmSet$channels(String channels) {
        this.channels = channels;
    }

    @Override
    public void realmSet$customerId(long customerId) {
        this.customerId = customerId;
    }

    @Override
    public void realmSet$from(long from) {
        this.from = from;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$to(long to) {
        this.to = to;
    }
}
