/*
 * Immutable value with a numeric id, an optional speed-check URL and a required URL, plus copy,
 * equality, hashing and text form over all three fields. Both the constructor and copy reject a
 * null url through Kotlin's parameter check, while speedCheckUrl may be null.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Edge {
    public final long id;
    public final String speedCheckUrl;
    public final String url;

    public Edge(@Json(name = "edges_id") long id, @Json(name = "edges_speed_check_url") String speedCheckUrl, @Json(name = "edges_url") String url) {
        // Fails with an exception naming url when it is null, so every Edge that is built holds a
        // non-null url.
        Intrinsics.checkNotNullParameter(url, "url");
        this.id = id;
        this.speedCheckUrl = speedCheckUrl;
        this.url = url;
    }

    public final Edge copy(@Json(name = "edges_id") long id, @Json(name = "edges_speed_check_url") String speedCheckUrl, @Json(name = "edges_url") String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new Edge(id, speedCheckUrl, url);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Edge)) {
            return false;
        }
        Edge edge = (Edge) obj;
        if (this.id != edge.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speedCheckUrl, edge.speedCheckUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, edge.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        String speedCheckUrl = this.speedCheckUrl;
        int result = 0;
        // Folds the 64-bit id into an int by XOR of its two halves, as Long.hashCode does, then
        // computes (id*31 + speedCheckUrl)*31 + url; for example, id 1 with a null speedCheckUrl
        // and url hash h gives 961 + h.
        int hashCode = (speedCheckUrl == null ? 0 : speedCheckUrl.hashCode()) + (((int) (id ^ (id >>> 32))) * 31);
        int shifted = hashCode * 31;
        String url = this.url;
        if (url != null) {
            result = url.hashCode();
        }
        return shifted + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Edge(id=");
        builder.append(this.id);
        builder.append(", speedCheckUrl=");
        builder.append(this.speedCheckUrl);
        builder.append(", url=");
        return builder.append(this.url).append(')').toString();
    }
}
