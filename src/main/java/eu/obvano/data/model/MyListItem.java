/*
 * Holds an id, an optional reminder time and a recommendation type, with value-style equals,
 * hashCode and toString over all three fields; the constructor and copy reject a null type.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class MyListItem {
    public final long id;
    /**
     * Unlike the other fields, type is not final and can be reassigned after construction; equals
     * and hashCode read its current value, so a reassignment changes both.
     */
    public RecommendationType type;
    public final Integer reminderTime;

    public MyListItem(long id, @Json(name = "reminder") Integer reminderTime, RecommendationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.id = id;
        this.reminderTime = reminderTime;
        this.type = type;
    }

    public final MyListItem copy(long id, @Json(name = "reminder") Integer reminderTime, RecommendationType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new MyListItem(id, reminderTime, type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MyListItem)) {
            return false;
        }

        MyListItem otherItem = (MyListItem) other;
        if (id != otherItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(reminderTime, otherItem.reminderTime)) {
            return false;
        }
        if (type != otherItem.type) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int. For id 4294967297 both halves are 1, so the xor leaves
        // only the high half's bit and the cast to int yields 0.
        int idHash = (int) (id ^ (id >>> 32));
        return ((idHash * 31 + (reminderTime == null ? 0 : reminderTime.hashCode())) * 31) + type.hashCode();
    }

    @Override
    public String toString() {
        return "MyListItem(id=" + id + ", reminderTime=" + reminderTime + ", type=" + type + ')';
    }
}
