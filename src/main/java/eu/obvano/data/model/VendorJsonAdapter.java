/*
 * Converts Vendor objects to and from a flat JSON object of fifteen keys, using Moshi adapters
 * that the constructor builds once and that both directions reuse. toJson writes every key in a
 * fixed order. fromJson reads keys in any order into local holders and tracks in an int mask which
 * of the three optional keys (auto-select, phone, watermark) were seen. If all three were seen, it
 * calls Vendor's constructor directly; otherwise it uses a synthetic constructor found by
 * reflection and cached in constructorRef. A missing or null required value fails through Moshi's
 * Util error helpers, and the cached constructor is the only state kept between calls.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.network.utils.ForceBoolean;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.MulticastPlayer;

public final class VendorJsonAdapter extends JsonAdapter<Vendor> {
    /**
     * Prepared once, so selectName can match incoming keys against this fixed set without building
     * a String for each key.
     */
    public final JsonReader.Options options;

    // Looked up by name to read its qualifier annotations.
    @ForceBoolean
    private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

    /**
     * Filled lazily by the first fromJson call that lacks an optional key. It is volatile so a
     * constructor found on one thread is visible to others; two threads racing on the first call
     * may both look it up, which only repeats the same work.
     */
    public volatile Constructor<Vendor> constructorRef;

    public final JsonAdapter<MulticastPlayer> multicastPlayerAdapter;

    /**
     * Used only for vendors_outage_image, whose read value must be non-null.
     */
    public final JsonAdapter<String> outageImageAdapter;

    /**
     * Shared by both long fields, the inactivity timeout and the remote-key delay.
     */
    public final JsonAdapter<Long> longAdapter;

    /**
     * Shared by phone and watermark image, which are the two String fields that fromJson accepts
     * as null.
     */
    public final JsonAdapter<String> stringAdapter;

    /**
     * Built from the parameterized List<String> type, so the list and its elements are handled by
     * Moshi's own collection and String adapters.
     */
    public final JsonAdapter<List<String>> stringListAdapter;

    public VendorJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name is the index selectName returns, and that index is the case
        // label in fromJson. Inserting or reordering a name here means shifting those cases to
        // match.
        JsonReader.Options options = JsonReader.Options.of("vendors_chromecast", "vendors_android_tv_channel_list_number", "vendors_show_radio_epg_on_overview", "vendors_mac_login", "vendors_androidtv_player_auto", "vendors_push_reminders", "vendors_qr_code", "vendors_social_share", "vendors_androidtv_player", "vendors_outage_image", "vendors_playback_inactivity_timeout", "vendors_phone", "vendors_rcu_number_invocation_delay", "vendors_dvb_networks", "vendors_player_watermark_image");
        this.options = options;
        // The string must equal the declared name of the @ForceBoolean field, or the qualifier
        // lookup fails. The resulting qualified adapter then serves all eight boolean keys in both
        // directions.
        this.booleanAtForceBooleanAdapter = moshi.adapter(Boolean.TYPE, Types.getFieldJsonQualifierAnnotations(VendorJsonAdapter.class, "booleanAtForceBooleanAdapter"), "isCastEnabled");
        this.multicastPlayerAdapter = moshi.adapter(MulticastPlayer.class, EmptySet.INSTANCE, "multicastPlayer");
        this.outageImageAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "outageImage");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "playbackInactivityTimeoutMin");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "phone");
        this.stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), EmptySet.INSTANCE, "supportedDvbNetworks");
    }

    @Override // lg.JsonAdapter
    public void toJson(JsonWriter writer, Vendor value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Vendor is rejected rather than written as JSON null; callers that need null
        // output must wrap this adapter as the message says.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // Each name is written immediately before its value, in the same order as options, because
        // JsonWriter needs a name before every value inside an object.
        writer.beginObject();
        writer.name("vendors_chromecast");
        // All eight boolean flags go through the same @ForceBoolean-qualified adapter, so a change
        // to that qualifier's behaviour affects every flag together.
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isCastEnabled()); writer.name("vendors_android_tv_channel_list_number");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isChannelNumberEnabled()); writer.name("vendors_show_radio_epg_on_overview");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isEventEnabledForRadios()); writer.name("vendors_mac_login");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isMacAddressLoginEnabled()); writer.name("vendors_androidtv_player_auto");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isMulticastPlayerAutoSelectEnabled()); writer.name("vendors_push_reminders");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isMyListReminderEnabled()); writer.name("vendors_qr_code");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isQrLoginEnabled()); writer.name("vendors_social_share");
        this.booleanAtForceBooleanAdapter.toJson(writer, value.isShareEnabled()); writer.name("vendors_androidtv_player");
        // The multicast player is written as whatever nested JSON its own adapter produces.
        this.multicastPlayerAdapter.toJson(writer, value.getMulticastPlayer());
        writer.name("vendors_outage_image");
        this.outageImageAdapter.toJson(writer, value.getOutageImage());
        writer.name("vendors_playback_inactivity_timeout");
        this.longAdapter.toJson(writer, value.getPlaybackInactivityTimeoutMin()); writer.name("vendors_phone");
        // The phone value may be null and is handed to stringAdapter as it is.
        this.stringAdapter.toJson(writer, value.getPhone());
        writer.name("vendors_rcu_number_invocation_delay");
        // The same longAdapter writes the remote-key delay as it did the inactivity timeout.
        this.longAdapter.toJson(writer, value.getRcuNumberKeyTimeoutMs()); writer.name("vendors_dvb_networks");
        this.stringListAdapter.toJson(writer, value.getSupportedDvbNetworks());
        writer.name("vendors_player_watermark_image");
        // The watermark image may be null, like phone, and is the last key before the object
        // closes.
        this.stringAdapter.toJson(writer, value.getWatermarkImage());
        writer.endObject();
    }

    @Override // lg.JsonAdapter
    public Vendor fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Starts as FALSE rather than null, so the value is non-null both when it is unboxed
            // and when it fills args[4]. When the key is absent, bit 4 of the mask stays set.
            Boolean isMulticastPlayerAutoSelectEnabled = Boolean.FALSE;
            reader.beginObject();
            // Bitmask over Vendor's constructor parameters, starting with all bits set. Reading
            // the auto-select, phone or watermark key clears bit 4, 11 or 14, matching those
            // parameters' positions, and no other bit is ever cleared.
            int i = -1;
            // A null holder means the key has not been seen yet; the checks after the loop rely on
            // that.
            Long rcuNumberKeyTimeoutMs = null;
            Long playbackInactivityTimeoutMin = null;
            Boolean isShareEnabled = null;
            Boolean isCastEnabled = null;
            Boolean isChannelNumberEnabled = null;
            Boolean isEventEnabledForRadios = null;
            Boolean isMacAddressLoginEnabled = null;
            MulticastPlayer multicastPlayer = null;
            String outageImage = null;
            String watermarkImage = null;
            List<String> list = null;
            String phone = null;
            Boolean isMyListReminderEnabled = null;
            Boolean isQrLoginEnabled = null;
            while (true) {
                if (reader.hasNext()) {
                    // Returns the index of the matched name in options, or -1 for a key not listed
                    // there.
                    switch (reader.selectName(this.options)) {
                        case -1:
                            // An unknown key is consumed in full, name and value including any
                            // nested structure, so the reader is left on the next key.
                            reader.skipName();
                            reader.skipValue();
                            break;
                        case 0:
                            // A repeated key simply overwrites the earlier value. An explicit JSON
                            // null for a required key fails here with unexpectedNull rather than
                            // later as a missing property.
                            Boolean castEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (castEnabledValue != null) {
                                isCastEnabled = castEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isCastEnabled", "vendors_chromecast", reader);
                            }
                        case 1:
                            Boolean channelNumberEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (channelNumberEnabledValue != null) {
                                isChannelNumberEnabled = channelNumberEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isChannelNumberEnabled", "vendors_android_tv_channel_list_number", reader);
                            }
                        case 2:
                            Boolean radioEventEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (radioEventEnabledValue != null) {
                                isEventEnabledForRadios = radioEventEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isEventEnabledForRadios", "vendors_show_radio_epg_on_overview", reader);
                            }
                        case 3:
                            Boolean macLoginEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (macLoginEnabledValue != null) {
                                isMacAddressLoginEnabled = macLoginEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isMacAddressLoginEnabled", "vendors_mac_login", reader);
                            }
                        case 4:
                            // Assigned straight into the holder, replacing the FALSE start value.
                            // -17 is ~16, so the AND clears bit 4 to record that the key was
                            // present.
                            isMulticastPlayerAutoSelectEnabled = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (isMulticastPlayerAutoSelectEnabled != null) {
                                i &= -17;
                                break;
                            } else {
                                throw Util.unexpectedNull("isMulticastPlayerAutoSelectEnabled", "vendors_androidtv_player_auto", reader);
                            }
                        case 5:
                            Boolean reminderEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (reminderEnabledValue != null) {
                                isMyListReminderEnabled = reminderEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isMyListReminderEnabled", "vendors_push_reminders", reader);
                            }
                        case 6:
                            Boolean qrLoginEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (qrLoginEnabledValue != null) {
                                isQrLoginEnabled = qrLoginEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isQrLoginEnabled", "vendors_qr_code", reader);
                            }
                        case 7:
                            Boolean shareEnabledValue = this.booleanAtForceBooleanAdapter.fromJson(reader);
                            if (shareEnabledValue != null) {
                                isShareEnabled = shareEnabledValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("isShareEnabled", "vendors_social_share", reader);
                            }
                        case 8:
                            // Assigned directly into the holder; a JSON null still fails before
                            // the loop continues.
                            multicastPlayer = this.multicastPlayerAdapter.fromJson(reader);
                            if (multicastPlayer != null) {
                                break;
                            } else {
                                throw Util.unexpectedNull("multicastPlayer", "vendors_androidtv_player", reader);
                            }
                        case 9:
                            String outageImageValue = this.outageImageAdapter.fromJson(reader);
                            if (outageImageValue != null) {
                                outageImage = outageImageValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("outageImage", "vendors_outage_image", reader);
                            }
                        case 10:
                            Long inactivityTimeoutValue = this.longAdapter.fromJson(reader);
                            if (inactivityTimeoutValue != null) {
                                playbackInactivityTimeoutMin = inactivityTimeoutValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("playbackInactivityTimeoutMin", "vendors_playback_inactivity_timeout", reader);
                            }
                        case 11:
                            // There is no null check because phone may be null. Reading the key,
                            // even with a null value, clears bit 11 (-2049 is ~2048), so the read
                            // value is used and the constructor's default is not applied.
                            phone = this.stringAdapter.fromJson(reader);
                            i &= -2049;
                            break;
                        case 12:
                            Long rcuTimeoutValue = this.longAdapter.fromJson(reader);
                            if (rcuTimeoutValue != null) {
                                rcuNumberKeyTimeoutMs = rcuTimeoutValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("rcuNumberKeyTimeoutMs", "vendors_rcu_number_invocation_delay", reader);
                            }
                        case 13:
                            List<String> dvbNetworksValue = this.stringListAdapter.fromJson(reader);
                            if (dvbNetworksValue != null) {
                                list = dvbNetworksValue;
                                break;
                            } else {
                                throw Util.unexpectedNull("supportedDvbNetworks", "vendors_dvb_networks", reader);
                            }
                        case 14:
                            // Like phone, the watermark may be null. -16385 is ~16384, so bit 14
                            // is cleared whenever the key appears.
                            watermarkImage = this.stringAdapter.fromJson(reader);
                            i &= -16385;
                            break;
                    }
                } else {
                    // The object is closed before any required-field check, so a missing-property
                    // error is raised only after the whole object has been consumed.
                    reader.endObject();
                    // -18449 is ~(16 + 2048 + 16384), meaning bits 4, 11 and 14 were all cleared
                    // and all three optional keys were read, so no reflection is needed. For
                    // example, a body lacking only phone leaves i at -16401 and takes the
                    // reflective branch.
                    if (i == -18449) {
                        // Required keys are checked in declaration order, so if several are
                        // absent, the first one in that order is the one reported.
                        if (isCastEnabled == null) {
                            throw Util.missingProperty("isCastEnabled", "vendors_chromecast", reader);
                        } else if (isChannelNumberEnabled == null) {
                            throw Util.missingProperty("isChannelNumberEnabled", "vendors_android_tv_channel_list_number", reader);
                        } else if (isEventEnabledForRadios == null) {
                            throw Util.missingProperty("isEventEnabledForRadios", "vendors_show_radio_epg_on_overview", reader);
                        } else if (isMacAddressLoginEnabled == null) {
                            throw Util.missingProperty("isMacAddressLoginEnabled", "vendors_mac_login", reader);
                        } else {
                            // In this branch the value came from the JSON, because bit 4 was
                            // cleared.
                            boolean autoSelect = isMulticastPlayerAutoSelectEnabled.booleanValue();
                            if (isMyListReminderEnabled == null) {
                                throw Util.missingProperty("isMyListReminderEnabled", "vendors_push_reminders", reader);
                            } else if (isQrLoginEnabled == null) {
                                throw Util.missingProperty("isQrLoginEnabled", "vendors_qr_code", reader);
                            } else if (isShareEnabled == null) {
                                throw Util.missingProperty("isShareEnabled", "vendors_social_share", reader);
                            } else {
                                boolean shareEnabled = isShareEnabled.booleanValue();
                                if (multicastPlayer == null) {
                                    throw Util.missingProperty("multicastPlayer", "vendors_androidtv_player", reader);
                                } else if (outageImage == null) {
                                    throw Util.missingProperty("outageImage", "vendors_outage_image", reader);
                                } else if (playbackInactivityTimeoutMin == null) {
                                    throw Util.missingProperty("playbackInactivityTimeoutMin", "vendors_playback_inactivity_timeout", reader);
                                } else {
                                    long inactivityTimeout = playbackInactivityTimeoutMin.longValue();
                                    if (rcuNumberKeyTimeoutMs == null) {
                                        throw Util.missingProperty("rcuNumberKeyTimeoutMs", "vendors_rcu_number_invocation_delay", reader);
                                    } else {
                                        long rcuTimeout = rcuNumberKeyTimeoutMs.longValue();
                                        if (list != null) {
                                            // Arguments follow Vendor's parameter order, which the
                                            // reflective lookup below repeats with two extra
                                            // trailing slots.
                                            return new Vendor(isCastEnabled.booleanValue(), isChannelNumberEnabled.booleanValue(), isEventEnabledForRadios.booleanValue(), isMacAddressLoginEnabled.booleanValue(), autoSelect, isMyListReminderEnabled.booleanValue(), isQrLoginEnabled.booleanValue(), shareEnabled, multicastPlayer, outageImage, inactivityTimeout, phone, rcuTimeout, list, watermarkImage);
                                        }
                                        throw Util.missingProperty("supportedDvbNetworks", "vendors_dvb_networks", reader);
                                    }
                                }
                            }
                        }
                    } else {
                        // Reads the cache into a local once, so this call keeps using one
                        // constructor even if another thread writes the field meanwhile.
                        Constructor<Vendor> constructor = this.constructorRef;
                        if (constructor == null) {
                            Class booleanClass = Boolean.TYPE;
                            // The parameter list is the fifteen Vendor fields followed by the int
                            // mask and the DefaultConstructorMarker class that Kotlin appends to
                            // constructors with default arguments. If Vendor's parameters change,
                            // this list must change with them or the lookup throws
                            // NoSuchMethodException.
                            constructor = Vendor.class.getDeclaredConstructor(booleanClass, booleanClass, booleanClass, booleanClass, booleanClass, booleanClass, booleanClass, booleanClass, MulticastPlayer.class, String.class, Long.TYPE, String.class, Long.TYPE, List.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                            this.constructorRef = constructor;
                            // getDeclaredConstructor throws instead of returning null, so this
                            // check passes whenever the lookup succeeded.
                            Intrinsics.checkNotNullExpressionValue(constructor, "Vendor::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,\n          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,\n          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,\n          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,\n          Boolean::class.javaPrimitiveType, MulticastPlayer::class.java, String::class.java,\n          Long::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,\n          List::class.java, String::class.java, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
                        }
                        // Seventeen slots: the fifteen constructor arguments, then the mask, then
                        // the marker.
                        Object[] args = new Object[17];
                        // These are the same required-key checks as in the direct branch,
                        // interleaved here with filling the argument array.
                        if (isCastEnabled == null) {
                            throw Util.missingProperty("isCastEnabled", "vendors_chromecast", reader);
                        }
                        args[0] = Boolean.valueOf(isCastEnabled.booleanValue());
                        if (isChannelNumberEnabled == null) {
                            throw Util.missingProperty("isChannelNumberEnabled", "vendors_android_tv_channel_list_number", reader);
                        }
                        args[1] = Boolean.valueOf(isChannelNumberEnabled.booleanValue());
                        if (isEventEnabledForRadios == null) {
                            throw Util.missingProperty("isEventEnabledForRadios", "vendors_show_radio_epg_on_overview", reader);
                        }
                        args[2] = Boolean.valueOf(isEventEnabledForRadios.booleanValue());
                        if (isMacAddressLoginEnabled == null) {
                            throw Util.missingProperty("isMacAddressLoginEnabled", "vendors_mac_login", reader);
                        }
                        args[3] = Boolean.valueOf(isMacAddressLoginEnabled.booleanValue());
                        // This may still be the initial FALSE when the key was absent. Bit 4 is
                        // then set, so the defaulting constructor ignores this slot and applies
                        // its own value.
                        args[4] = isMulticastPlayerAutoSelectEnabled;
                        if (isMyListReminderEnabled == null) {
                            throw Util.missingProperty("isMyListReminderEnabled", "vendors_push_reminders", reader);
                        }
                        args[5] = Boolean.valueOf(isMyListReminderEnabled.booleanValue());
                        if (isQrLoginEnabled == null) {
                            throw Util.missingProperty("isQrLoginEnabled", "vendors_qr_code", reader);
                        }
                        args[6] = Boolean.valueOf(isQrLoginEnabled.booleanValue());
                        if (isShareEnabled == null) {
                            throw Util.missingProperty("isShareEnabled", "vendors_social_share", reader);
                        }
                        args[7] = Boolean.valueOf(isShareEnabled.booleanValue());
                        if (multicastPlayer == null) {
                            throw Util.missingProperty("multicastPlayer", "vendors_androidtv_player", reader);
                        }
                        args[8] = multicastPlayer;
                        if (outageImage == null) {
                            throw Util.missingProperty("outageImage", "vendors_outage_image", reader);
                        }
                        args[9] = outageImage;
                        if (playbackInactivityTimeoutMin == null) {
                            throw Util.missingProperty("playbackInactivityTimeoutMin", "vendors_playback_inactivity_timeout", reader);
                        }
                        args[10] = Long.valueOf(playbackInactivityTimeoutMin.longValue());
                        // Null here means one of two things: the JSON gave null (bit 11 clear, so
                        // null is kept) or the key was absent (bit 11 set, so the default is
                        // used).
                        args[11] = phone;
                        if (rcuNumberKeyTimeoutMs == null) {
                            throw Util.missingProperty("rcuNumberKeyTimeoutMs", "vendors_rcu_number_invocation_delay", reader);
                        }
                        args[12] = Long.valueOf(rcuNumberKeyTimeoutMs.longValue());
                        if (list != null) {
                            args[13] = list;
                            args[14] = watermarkImage;
                            // Passes the mask as it stands: bits 4, 11 and 14 are set for each
                            // absent optional key, and every other bit is still set from the
                            // initial -1.
                            args[15] = Integer.valueOf(i);
                            // The marker slot only distinguishes the synthetic signature, and it
                            // receives null.
                            args[16] = null;
                            // Reflection wraps any exception thrown inside Vendor's constructor in
                            // InvocationTargetException, which then leaves through the catch
                            // below.
                            Vendor vendor = constructor.newInstance(args);
                            Intrinsics.checkNotNullExpressionValue(vendor, "localConstructor.newInstance(\n          isCastEnabled ?: throw Util.missingProperty(\"isCastEnabled\", \"vendors_chromecast\",\n              reader),\n          isChannelNumberEnabled ?: throw Util.missingProperty(\"isChannelNumberEnabled\",\n              \"vendors_android_tv_channel_list_number\", reader),\n          isEventEnabledForRadios ?: throw Util.missingProperty(\"isEventEnabledForRadios\",\n              \"vendors_show_radio_epg_on_overview\", reader),\n          isMacAddressLoginEnabled ?: throw Util.missingProperty(\"isMacAddressLoginEnabled\",\n              \"vendors_mac_login\", reader),\n          isMulticastPlayerAutoSelectEnabled,\n          isMyListReminderEnabled ?: throw Util.missingProperty(\"isMyListReminderEnabled\",\n              \"vendors_push_reminders\", reader),\n          isQrLoginEnabled ?: throw Util.missingProperty(\"isQrLoginEnabled\", \"vendors_qr_code\",\n              reader),\n          isShareEnabled ?: throw Util.missingProperty(\"isShareEnabled\", \"vendors_social_share\",\n              reader),\n          multicastPlayer ?: throw Util.missingProperty(\"multicastPlayer\",\n              \"vendors_androidtv_player\", reader),\n          outageImage ?: throw Util.missingProperty(\"outageImage\", \"vendors_outage_image\", reader),\n          playbackInactivityTimeoutMin ?: throw Util.missingProperty(\"playbackInactivityTimeoutMin\",\n              \"vendors_playback_inactivity_timeout\", reader),\n          phone,\n          rcuNumberKeyTimeoutMs ?: throw Util.missingProperty(\"rcuNumberKeyTimeoutMs\",\n              \"vendors_rcu_number_invocation_delay\", reader),\n          supportedDvbNetworks ?: throw Util.missingProperty(\"supportedDvbNetworks\",\n              \"vendors_dvb_networks\", reader),\n          watermarkImage,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                            return vendor;
                        }
                        throw Util.missingProperty("supportedDvbNetworks", "vendors_dvb_networks", reader);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including JsonDataException from the Util helpers and reflection
            // failures, is rethrown unchanged, so callers see the original exception type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(30);
        // The returned text is the same fixed label for every instance; the capacity above only
        // presizes the buffer.
        sb.append("GeneratedJsonAdapter(Vendor)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it cannot fail and the original throwable
        // propagates as it is. At the call site T is inferred as an unchecked type, so nothing has
        // to be declared, and the method never returns normally.
        throw (T) thrown;
    }
}
