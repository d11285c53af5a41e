/*
 * Gson model of a login reply: the customer's id, login, token, recording counters and profile
 * list, exposed read-only through getters.
 */
package br.velterel.oops.responses;

import br.velterel.oops.model.Profile;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, the object can travel through Java serialization, which also needs every
 * Profile in the list to be serializable.
 */
public class LoginResponse implements Serializable {
    @SerializedName("customers_id")
    private long customersId;

    @SerializedName("customers_login")
    private String customersLogin;

    @SerializedName("customers_token")
    private String customersToken;

    /**
     * Both recording counters default to 0 when their keys are absent from the reply.
     */
    @SerializedName("customers_recording_length")
    private int customersRecordingLength;

    @SerializedName("customers_recording_used")
    private int customersRecordingUsed;

    /**
     * The JSON key names the main profile id, which the getter exposes as getMainProfileId.
     */
    @SerializedName("device_motv_profiles_id")
    private long mainProfileId;

    /**
     * Gson leaves this null when the reply has no profiles key, so callers of getProfiles must
     * handle null.
     */
    @SerializedName("profiles")
    private List<Profile> profiles;

    public long getCustomersId() {
        return customersId;
    }

    public String getCustomersLogin() {
        return customersLogin;
    }

    public int getCustomersRecordingLength() {
        return customersRecordingLength;
    }

    public int getCustomersRecordingUsed() {
        return customersRecordingUsed;
    }

    public String getCustomersToken() {
        return customersToken;
    }

    public long getMainProfileId() {
        return mainProfileId;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "customersId=" + customersId +
                ", customersLogin='" + customersLogin + '\'' +
                ", customersToken='" + customersToken + '\'' +
                ", customersRecordingLength=" + customersRecordingLength +
                ", customersRecordingUsed=" + customersRecordingUsed +
                ", mainProfileId=" + mainProfileId +
                ", profiles=" + profiles +
                '}';
    }
}
