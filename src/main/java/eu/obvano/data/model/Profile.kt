/*
 * Holds a viewer profile that Moshi builds from JSON and that Android can pass in a Parcel. Two
 * boolean flags are read through the ForceBoolean qualifier. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR hands each parcel to that
 * constructor.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.network.utils.ForceBoolean
import java.util.Date

@JsonClass(generateAdapter = true)
@Keep
data class Profile(
    @Json(name = "profiles_birthday") val birthday: Date? = null,
    @Json(name = "profiles_id") val id: Long,
    @Json(name = "profiles_protect")
    @ForceBoolean
    val isChannelWhitelistingEnabled: Boolean = false,
    val image: String,
    @Json(name = "profiles_login_requires_pin")
    @ForceBoolean
    val isPinRequired: Boolean = false,
    @Json(name = "profiles_name") val name: String,
    @Json(name = "profiles_pin") val pin: String? = null,
    @Json(name = "channels_whitelisting") val whitelistedChannelIds: List<Long> = emptyList(),
) : Parcelable {

    /**
     * Each read must mirror the matching write in writeToParcel. Image and name are asserted
     * non-null to match their non-null types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        mutableListOf<Long>().apply {
            // The list length comes before its elements, so a written size of 3 makes this loop
            // read three longs.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readLong())
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(birthday)
        out.writeLong(id)
        // Booleans travel as 1 or 0 and are decoded by comparing with zero.
        out.writeInt(if (isChannelWhitelistingEnabled) 1 else 0)
        out.writeString(image)
        out.writeInt(if (isPinRequired) 1 else 0)
        out.writeString(name)
        out.writeString(pin)

        // Writing the size first lets the Parcel constructor know how many longs follow.
        out.writeInt(whitelistedChannelIds.size)
        for (number in whitelistedChannelIds) {
            out.writeLong(number)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name to
         * recreate the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel) = Profile(parcel)
            override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
        }
    }
}
