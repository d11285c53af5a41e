/*
 * Holds a service provider's connection settings, which Moshi fills from JSON keys such as mw, api
 * and portal, and which can be passed in a Parcel. The color goes through the ColorHex qualifier.
 * The Parcel constructor must read values in the same order that writeToParcel writes them.
 */
package eu.obvano.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import eu.obvano.data.network.utils.ColorHex

@JsonClass(generateAdapter = true)
@Keep
data class Provider(
    @ColorHex val color: Int? = null,
    val image: String? = null,
    @Json(name = "loginImageCenterCrop") val isLoginImageCenterCropped: Boolean = false,
    val name: String? = null,
    @Json(name = "mw") val mwUrl: String,
    @Json(name = "portal") val portalId: Long,
    @Json(name = "api") val smsUrl: String,
    @Json(name = "vendor") val vendorId: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written even when color is null, so the reader always finds one int before
        // image.
        if (color == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(color)
        }

        out.writeString(image)
        // The boolean is written as 1 or 0 and read back by comparing with zero.
        out.writeInt(if (isLoginImageCenterCropped) 1 else 0)
        out.writeString(name)
        out.writeString(mwUrl)
        out.writeLong(portalId)
        out.writeString(smsUrl)
        out.writeLong(vendorId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Provider> {
            override fun createFromParcel(parcel: Parcel) = Provider(parcel)
            override fun newArray(size: Int): Array<Provider?> = arrayOfNulls(size)
        }
    }
}
