/*
 * Gson model of the Proxy license reply, whose rawLicense is the Base64 text ProxyDrmCallback
 * decodes into license bytes.
 */
package br.velterel.oops.responses;

import com.google.gson.annotations.SerializedName;

public class ProxyResponse {
    @SerializedName("rawLicense")
    private String rawLicense;

    public String getRawLicense() {
        return rawLicense;
    }

    @Override
    public String toString() {
        return "ProxyResponse{" +
                "rawLicense='" + rawLicense + '\'' +
                '}';
    }
}
