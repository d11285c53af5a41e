/*
 * Converts a Stream to and from a JSON object of 28 keys. Each key is bound to a Moshi adapter
 * built once in the constructor; several adapters are shared by properties of the same type, and
 * two qualified adapters are found through this class's annotated fields. fromJson reads keys by
 * their index in options into locals, rejects a JSON null for required properties, and clears a
 * mask0 bit for each of the six defaulted properties it sees. After the loop it reports any
 * missing required property, then builds the Stream either directly or, when a default is needed,
 * through a cached reflective constructor that takes the mask. toJson writes every property back
 * under the same keys.
 */
package eu.obvano.data.model;

import eu.obvano.data.network.utils.ForceBoolean;
import eu.obvano.data.network.utils.ForceMap;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import eu.obvano.data.model.ManifestType;
import eu.obvano.data.model.StreamContentType;
import eu.obvano.data.model.StreamType;

public final class StreamJsonAdapter
        extends
            JsonAdapter<Stream>
{
  /**
   * Index order fixes the case numbers in fromJson. Several keys differ from their property names,
   * for example audio for audios, subtitle for subtitles, allowSeek for isSeekAllowed and edgesId
   * for edgeId.
   */
  public final JsonReader.Options options;

  /**
   * Shared by all five String properties: adVmapUrl, allowedTracks, bbToken, marlinContentId and
   * url.
   */
  public final JsonAdapter<String> stringAdapter;

  /**
   * Used for both audios and subtitles, since both are lists of Track.
   */
  public final JsonAdapter<List<Track>> audiosAdapter;

  public final JsonAdapter<BroadcastParameters> broadcastParametersAdapter;

  /**
   * The constructor reads the ForceMap annotation on this field reflectively by the field's name,
   * so renaming the field breaks that lookup.
   */
  @ForceMap
  private final JsonAdapter<Map<String, String>> mapOfStringStringAtForceMapAdapter;

  /**
   * Serves all three Long properties: edgeId, fallbackToUnicastDuration and
   * remoteChannelUnicastId.
   */
  public final JsonAdapter<Long> edgeIdAdapter;

  /**
   * Serves bufferForMulticastPlaybackMs, follow, liveWindowDuration, offset and previewDuration.
   */
  public final JsonAdapter<Integer> integerAdapter;

  /**
   * Unqualified boolean adapter for hasCeaCaptions, isInterlaced, isLive and isSeekAllowed.
   */
  public final JsonAdapter<Boolean> booleanAdapter;

  /**
   * Qualified boolean adapter for isPinProtected and isMarlin only. Its ForceBoolean annotation is
   * looked up through this field's name.
   */
  @ForceBoolean
  private final JsonAdapter<Boolean> booleanAtForceBooleanAdapter;

  public final JsonAdapter<ManifestType> manifestTypeAdapter;

  public final JsonAdapter<StreamType> streamTypeAdapter;

  public final JsonAdapter<ThumbnailsManifest> thumbnailsManifestAdapter;

  /**
   * Reads the StreamContentType under the type key; this is distinct from the StreamType that
   * streamTypeAdapter reads.
   */
  public final JsonAdapter<StreamContentType> typeAdapter;

  public final JsonAdapter<List<VideoProfile>> videoProfilesAdapter;

  @Override
  public Stream fromJson(
          final JsonReader reader
  ) {
    try {
      // The four defaulted booleans start as FALSE rather than null, because the mask constructor
      // takes primitive booleans and reflection cannot unbox null. While a property's mask bit
      // stays set, the placeholder is ignored.
      Boolean isMarlin = Boolean.FALSE;
      Boolean isPinProtected = isMarlin;
      Boolean isInterlaced = isPinProtected;
      Boolean hasCeaCaptions = isInterlaced;
      // isLive and isSeekAllowed have no default and start as null, so null after the loop means
      // their key was absent.
      Boolean isLive = null;
      Boolean isSeekAllowed = null;
      Integer liveWindowDuration = null;
      // Each cleared bit marks a parameter with a default value that was present in the JSON.
      int mask0 = -1;
      String adVmapUrl = null;
      String allowedTracks = null;
      List<Track> audios = null;
      String bbToken = null;
      BroadcastParameters broadcastParameters = null;
      Map<String, String> drms = null;
      Long edgeId = null;
      Long fallbackToUnicastDuration = null;
      Integer bufferForMulticastPlaybackMs = null;
      Integer follow = null;
      Integer offset = null;
      ManifestType manifestType = null;
      String marlinContentId = null;
      Integer previewDuration = null;
      Long remoteChannelUnicastId = null;
      StreamType streamType = null;
      List<Track> subtitles = null;
      ThumbnailsManifest thumbnailsManifest = null;
      StreamContentType type = null;
      String url = null;
      List<VideoProfile> videoProfiles = null;
      reader.beginObject();
      while (
        reader.hasNext()
      ) {
        switch (reader.selectName(this.options)) {
            case -1: {
              reader.skipName();
              reader.skipValue();
              continue;
            }

            case 0: {
              // This case has no null check, so a JSON null or an absent key leaves the value
              // null; the same holds for every case below that lacks a check.
              adVmapUrl = this.stringAdapter.fromJson(reader);
              continue;
            }

            case 1: {
              allowedTracks = this.stringAdapter.fromJson(reader);
              continue;
            }

            case 2: {
              audios = this.audiosAdapter.fromJson(reader);
              // The audio key feeds audios. A JSON null fails here with the JSON name in the
              // message, while an absent key is reported after the loop.
              if (
                  audios == null
              ) {
                throw Util.unexpectedNull(
                        "audios",
                        "audio",
                        reader
                );
              }
              continue;
            }

            case 3: {
              bbToken = this.stringAdapter.fromJson(reader);
              continue;
            }

            case 4: {
              broadcastParameters = this.broadcastParametersAdapter.fromJson(reader);
              continue;
            }

            case 5: {
              // drms must be non-null after the qualified adapter runs; it has no default.
              drms = this.mapOfStringStringAtForceMapAdapter.fromJson(reader);
              if (
                  drms == null
              ) {
                throw Util.unexpectedNull(
                        "drms",
                        "drms",
                        reader
                );
              }
              continue;
            }

            case 6: {
              edgeId = this.edgeIdAdapter.fromJson(reader);
              continue;
            }

            case 7: {
              fallbackToUnicastDuration = this.edgeIdAdapter.fromJson(reader);
              // fallbackToUnicastDuration is the only defaulted Long, at parameter 7, so it clears
              // 128. A present JSON null still clears the bit, and null then replaces the default.
              mask0 = mask0 & ~128;
              continue;
            }

            case 8: {
              bufferForMulticastPlaybackMs = this.integerAdapter.fromJson(reader);
              continue;
            }

            case 9: {
              follow = this.integerAdapter.fromJson(reader);
              continue;
            }

            case 10: {
              hasCeaCaptions = this.booleanAdapter.fromJson(reader);
              if (
                  hasCeaCaptions == null
              ) {
                throw Util.unexpectedNull(
                        "hasCeaCaptions",
                        "hasCeaCaptions",
                        reader
                );
              }
              // Each cleared value is 1 shifted by the property's constructor position:
              // hasCeaCaptions is parameter 10, so 1024.
              mask0 = mask0 & ~1024;
              continue;
            }

            case 11: {
              isInterlaced = this.booleanAdapter.fromJson(reader);
              if (
                  isInterlaced == null
              ) {
                throw Util.unexpectedNull(
                        "isInterlaced",
                        "interlaced",
                        reader
                );
              }
              mask0 = mask0 & ~2048;
              continue;
            }

            case 12: {
              isLive = this.booleanAdapter.fromJson(reader);
              if (
                  isLive == null
              ) {
                throw Util.unexpectedNull(
                        "isLive",
                        "live",
                        reader
                );
              }
              continue;
            }

            case 13: {
              // isPinProtected and isMarlin are read through the ForceBoolean-qualified adapter,
              // unlike the other booleans.
              isPinProtected = this.booleanAtForceBooleanAdapter.fromJson(reader);
              if (
                  isPinProtected == null
              ) {
                throw Util.unexpectedNull(
                        "isPinProtected",
                        "isPinProtected",
                        reader
                );
              }
              mask0 = mask0 & ~8192;
              continue;
            }

            case 14: {
              isSeekAllowed = this.booleanAdapter.fromJson(reader);
              if (
                  isSeekAllowed == null
              ) {
                throw Util.unexpectedNull(
                        "isSeekAllowed",
                        "allowSeek",
                        reader
                );
              }
              continue;
            }

            case 15: {
              liveWindowDuration = this.integerAdapter.fromJson(reader);
              continue;
            }

            case 16: {
              offset = this.integerAdapter.fromJson(reader);
              continue;
            }

            case 17: {
              manifestType = this.manifestTypeAdapter.fromJson(reader);
              continue;
            }

            case 18: {
              isMarlin = this.booleanAtForceBooleanAdapter.fromJson(reader);
              if (
                  isMarlin == null
              ) {
                throw Util.unexpectedNull(
                        "isMarlin",
                        "marlin",
                        reader
                );
              }
              // isMarlin is parameter 18, giving 262144.
              mask0 = mask0 & ~262144;
              continue;
            }

            case 19: {
              marlinContentId = this.stringAdapter.fromJson(reader);
              continue;
            }

            case 20: {
              previewDuration = this.integerAdapter.fromJson(reader);
              // previewDuration is parameter 20, giving 1048576. As with
              // fallbackToUnicastDuration, a null that is present is kept instead of the default.
              mask0 = mask0 & ~1048576;
              continue;
            }

            case 21: {
              remoteChannelUnicastId = this.edgeIdAdapter.fromJson(reader);
              continue;
            }

            case 22: {
              streamType = this.streamTypeAdapter.fromJson(reader);
              if (
                  streamType == null
              ) {
                throw Util.unexpectedNull(
                        "streamType",
                        "streamType",
                        reader
                );
              }
              continue;
            }

            case 23: {
              // subtitles reuses audiosAdapter and is read from the subtitle key.
              subtitles = this.audiosAdapter.fromJson(reader);
              if (
                  subtitles == null
              ) {
                throw Util.unexpectedNull(
                        "subtitles",
                        "subtitle",
                        reader
                );
              }
              continue;
            }

            case 24: {
              thumbnailsManifest = this.thumbnailsManifestAdapter.fromJson(reader);
              continue;
            }

            case 25: {
              type = this.typeAdapter.fromJson(reader);
              if (
                  type == null
              ) {
                throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                );
              }
              continue;
            }

            case 26: {
              url = this.stringAdapter.fromJson(reader);
              continue;
            }

            case 27: {
              videoProfiles = this.videoProfilesAdapter.fromJson(reader);
              if (
                  videoProfiles == null
              ) {
                throw Util.unexpectedNull(
                        "videoProfiles",
                        "videoProfiles",
                        reader
                );
              }
              continue;
            }

            default:
              break;
        }
      }
      reader.endObject();
      Stream result;
      if (
        mask0 == -1_322_113
      ) {
        // The required-property checks appear in both branches because either branch may run. Each
        // check throws missingProperty with both the property name and the JSON name.
        if (
          audios == null
        ) {
          throw Util.missingProperty(
                  "audios",
                  "audio",
                  reader
          );
        }
        if (
          drms == null
        ) {
          throw Util.missingProperty(
                  "drms",
                  "drms",
                  reader
          );
        }
        // Unboxing cannot meet null here: these locals start as FALSE, and a present JSON null
        // already threw inside the loop.
        final boolean hasCeaCaptionsValue = hasCeaCaptions;
        final boolean isInterlacedValue = isInterlaced;
        if (
          isLive == null
        ) {
          throw Util.missingProperty(
                  "isLive",
                  "live",
                  reader
          );
        }
        final boolean isLiveValue = isLive;
        final boolean isPinProtectedValue = isPinProtected;
        if (
          isSeekAllowed == null
        ) {
          throw Util.missingProperty(
                  "isSeekAllowed",
                  "allowSeek",
                  reader
          );
        }
        final boolean isSeekAllowedValue = isSeekAllowed;
        final boolean isMarlinValue = isMarlin;
        if (
          streamType == null
        ) {
          throw Util.missingProperty(
                  "streamType",
                  "streamType",
                  reader
          );
        }
        if (
          subtitles == null
        ) {
          throw Util.missingProperty(
                  "subtitles",
                  "subtitle",
                  reader
          );
        }
        if (
          type == null
        ) {
          throw Util.missingProperty(
                  "type",
                  "type",
                  reader
          );
        }
        if (
          videoProfiles == null
        ) {
          throw Util.missingProperty(
                  "videoProfiles",
                  "videoProfiles",
                  reader
          );
        }
        // Argument order equals option index order, so case n feeds constructor parameter n; the
        // mask bits rely on this alignment.
        result = new Stream(
                adVmapUrl,
                allowedTracks,
                audios,
                bbToken,
                broadcastParameters,
                drms,
                edgeId,
                fallbackToUnicastDuration,
                bufferForMulticastPlaybackMs,
                follow,
                hasCeaCaptionsValue,
                isInterlacedValue,
                isLiveValue,
                isPinProtectedValue,
                isSeekAllowedValue,
                liveWindowDuration,
                offset,
                manifestType,
                isMarlinValue,
                marlinContentId,
                previewDuration,
                remoteChannelUnicastId,
                streamType,
                subtitles,
                thumbnailsManifest,
                type,
                url,
                videoProfiles
        );
      } else {
        // Some defaults are needed: use the synthetic constructor that takes the mask.
        Constructor<Stream> localConstructor = this.constructorRef;
        // The first call that needs a default looks the constructor up and stores it, and later
        // calls reuse constructorRef.
        if (localConstructor == null) {
          // Twenty-eight property types in declaration order, then the int mask and the marker
          // class. Boolean.TYPE marks the primitive booleans, which reflection unboxes from the
          // Boolean values passed later.
          localConstructor = Stream.class.getDeclaredConstructor(
                  String.class,
                  String.class,
                  List.class,
                  String.class,
                  BroadcastParameters.class,
                  Map.class,
                  Long.class,
                  Long.class,
                  Integer.class,
                  Integer.class,
                  Boolean.TYPE,
                  Boolean.TYPE,
                  Boolean.TYPE,
                  Boolean.TYPE,
                  Boolean.TYPE,
                  Integer.class,
                  Integer.class,
                  ManifestType.class,
                  Boolean.TYPE,
                  String.class,
                  Integer.class,
                  Long.class,
                  StreamType.class,
                  List.class,
                  ThumbnailsManifest.class,
                  StreamContentType.class,
                  String.class,
                  List.class,
                  Integer.TYPE,
                  Util.DEFAULT_CONSTRUCTOR_MARKER
          );
          this.constructorRef = localConstructor;
        }
        // A required property must be present even when defaults fill other properties.
        if (
          audios == null
        ) {
          throw Util.missingProperty(
                  "audios",
                  "audio",
                  reader
          );
        }
        if (
          drms == null
        ) {
          throw Util.missingProperty(
                  "drms",
                  "drms",
                  reader
          );
        }
        if (
          isLive == null
        ) {
          throw Util.missingProperty(
                  "isLive",
                  "live",
                  reader
          );
        }
        if (
          isSeekAllowed == null
        ) {
          throw Util.missingProperty(
                  "isSeekAllowed",
                  "allowSeek",
                  reader
          );
        }
        if (
          streamType == null
        ) {
          throw Util.missingProperty(
                  "streamType",
                  "streamType",
                  reader
          );
        }
        if (
          subtitles == null
        ) {
          throw Util.missingProperty(
                  "subtitles",
                  "subtitle",
                  reader
          );
        }
        if (
          type == null
        ) {
          throw Util.missingProperty(
                  "type",
                  "type",
                  reader
          );
        }
        if (
          videoProfiles == null
        ) {
          throw Util.missingProperty(
                  "videoProfiles",
                  "videoProfiles",
                  reader
          );
        }
        // Set bits select defaults, so the FALSE placeholders and nulls at those positions are
        // ignored. isLive and isSeekAllowed are unboxed only after the checks above, and the final
        // null fills the marker parameter.
        result = localConstructor.newInstance(adVmapUrl, allowedTracks, audios, bbToken, broadcastParameters, drms, edgeId, fallbackToUnicastDuration, bufferForMulticastPlaybackMs, follow, hasCeaCaptions, isInterlaced, isLive.booleanValue(), isPinProtected, isSeekAllowed.booleanValue(), liveWindowDuration, offset, manifestType, isMarlin, marlinContentId, previewDuration, remoteChannelUnicastId, streamType, subtitles, thumbnailsManifest, type, url, videoProfiles, mask0, null);
      }
      return result;
    } catch (Throwable thrown) {
      // Checked IOException, reflective exceptions and InvocationTargetException pass through
      // unchanged instead of being wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(
          final JsonWriter writer,
          final Stream value_
  ) throws IOException {
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    // Nullable values go to their adapters as null. Whether that writes a JSON null or drops the
    // key depends on the writer's serializeNulls setting.
    writer.name("adVmap");
    this.stringAdapter.toJson(
            writer,
            value_.getAdVmapUrl()
    );
    writer.name("allowedTracks");
    this.stringAdapter.toJson(
            writer,
            value_.getAllowedTracks()
    );
    writer.name("audio");
    this.audiosAdapter.toJson(
            writer,
            value_.getAudios()
    );
    writer.name("bbToken");
    this.stringAdapter.toJson(
            writer,
            value_.getBbToken()
    );
    writer.name("broadcast_parameters");
    this.broadcastParametersAdapter.toJson(
            writer,
            value_.getBroadcastParameters()
    );
    writer.name("drms");
    this.mapOfStringStringAtForceMapAdapter.toJson(
            writer,
            value_.getDrms()
    );
    writer.name("edgesId");
    this.edgeIdAdapter.toJson(
            writer,
            value_.getEdgeId()
    );
    writer.name("vendors_multicast_unicast_fallback");
    this.edgeIdAdapter.toJson(
            writer,
            value_.getFallbackToUnicastDuration()
    );
    writer.name("vendors_buffer_for_multicast_playback_ms");
    this.integerAdapter.toJson(
            writer,
            value_.getBufferForMulticastPlaybackMs()
    );
    writer.name("follow");
    this.integerAdapter.toJson(
            writer,
            value_.getFollow()
    );
    writer.name("hasCeaCaptions");
    // Primitive boolean getters are boxed to match the Boolean adapter type.
    this.booleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.getHasCeaCaptions()
            )
    );
    writer.name("interlaced");
    this.booleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.isInterlaced()
            )
    );
    writer.name("live");
    this.booleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.isLive()
            )
    );
    writer.name("isPinProtected");
    // Writing uses the same qualified adapter as reading, so isPinProtected and marlin get the
    // same ForceBoolean adapter in both directions.
    this.booleanAtForceBooleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.isPinProtected()
            )
    );
    writer.name("allowSeek");
    this.booleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.isSeekAllowed()
            )
    );
    writer.name("liveWindowDuration");
    this.integerAdapter.toJson(
            writer,
            value_.getLiveWindowDuration()
    );
    writer.name("offset");
    this.integerAdapter.toJson(
            writer,
            value_.getOffset()
    );
    writer.name("manifestType");
    this.manifestTypeAdapter.toJson(
            writer,
            value_.getManifestType()
    );
    writer.name("marlin");
    this.booleanAtForceBooleanAdapter.toJson(
            writer,
            Boolean.valueOf(
                    value_.isMarlin()
            )
    );
    writer.name("marlinContentId");
    this.stringAdapter.toJson(
            writer,
            value_.getMarlinContentId()
    );
    writer.name("previewDuration");
    this.integerAdapter.toJson(
            writer,
            value_.getPreviewDuration()
    );
    writer.name("remoteChannelsUnicastId");
    this.edgeIdAdapter.toJson(
            writer,
            value_.getRemoteChannelUnicastId()
    );
    writer.name("streamType");
    this.streamTypeAdapter.toJson(
            writer,
            value_.getStreamType()
    );
    writer.name("subtitle");
    this.audiosAdapter.toJson(
            writer,
            value_.getSubtitles()
    );
    writer.name("thumbnails");
    this.thumbnailsManifestAdapter.toJson(
            writer,
            value_.getThumbnailsManifest()
    );
    writer.name("type");
    this.typeAdapter.toJson(
            writer,
            value_.getType()
    );
    writer.name("url");
    this.stringAdapter.toJson(
            writer,
            value_.getUrl()
    );
    writer.name("videoProfiles");
    this.videoProfilesAdapter.toJson(
            writer,
            value_.getVideoProfiles()
    );
    writer.endObject();
  }

  public StreamJsonAdapter(
          final Moshi moshi
  ) {
    // This order must match the switch cases and the constructor parameter positions that the mask
    // bits encode. Adding a key means updating options, the switch, both constructor calls, the
    // getDeclaredConstructor types and the mask constant.
    this.options = JsonReader.Options.of(
            "adVmap",
            "allowedTracks",
            "audio",
            "bbToken",
            "broadcast_parameters",
            "drms",
            "edgesId",
            "vendors_multicast_unicast_fallback",
            "vendors_buffer_for_multicast_playback_ms",
            "follow",
            "hasCeaCaptions",
            "interlaced",
            "live",
            "isPinProtected",
            "allowSeek",
            "liveWindowDuration",
            "offset",
            "manifestType",
            "marlin",
            "marlinContentId",
            "previewDuration",
            "remoteChannelsUnicastId",
            "streamType",
            "subtitle",
            "thumbnails",
            "type",
            "url",
            "videoProfiles"
    );
    // The last argument names only the first property the adapter serves; Moshi uses it when
    // reporting a lookup failure. EmptySet means no qualifier annotations.
    this.stringAdapter = moshi.adapter(
            String.class,
            EmptySet.INSTANCE,
            "adVmapUrl"
    );
    this.audiosAdapter = moshi.adapter(
            Types.newParameterizedType(
                    List.class,
                    Track.class
            ),
            EmptySet.INSTANCE,
            "audios"
    );
    this.broadcastParametersAdapter = moshi.adapter(
            BroadcastParameters.class,
            EmptySet.INSTANCE,
            "broadcastParameters"
    );
    // getFieldJsonQualifierAnnotations collects the qualifier annotations on the named field of
    // this class, here ForceMap. The string must equal the field's declared name.
    this.mapOfStringStringAtForceMapAdapter = moshi.adapter(
            Types.newParameterizedType(
                    Map.class,
                    String.class,
                    String.class
            ),
            Types.getFieldJsonQualifierAnnotations(
                    StreamJsonAdapter.class,
                    "mapOfStringStringAtForceMapAdapter"
            ),
            "drms"
    );
    this.edgeIdAdapter = moshi.adapter(
            Long.class,
            EmptySet.INSTANCE,
            "edgeId"
    );
    this.integerAdapter = moshi.adapter(
            Integer.class,
            EmptySet.INSTANCE,
            "bufferForMulticastPlaybackMs"
    );
    // Requested for the primitive boolean type; fromJson still checks each result for null before
    // use.
    this.booleanAdapter = moshi.adapter(
            Boolean.TYPE,
            EmptySet.INSTANCE,
            "hasCeaCaptions"
    );
    // The ForceBoolean qualifier comes from the booleanAtForceBooleanAdapter field, found by its
    // name.
    this.booleanAtForceBooleanAdapter = moshi.adapter(
            Boolean.TYPE,
            Types.getFieldJsonQualifierAnnotations(
                    StreamJsonAdapter.class,
                    "booleanAtForceBooleanAdapter"
            ),
            "isPinProtected"
    );
    this.manifestTypeAdapter = moshi.adapter(
            ManifestType.class,
            EmptySet.INSTANCE,
            "manifestType"
    );
    this.streamTypeAdapter = moshi.adapter(
            StreamType.class,
            EmptySet.INSTANCE,
            "streamType"
    );
    this.thumbnailsManifestAdapter = moshi.adapter(
            ThumbnailsManifest.class,
            EmptySet.INSTANCE,
            "thumbnailsManifest"
    );
    this.typeAdapter = moshi.adapter(
            StreamContentType.class,
            EmptySet.INSTANCE,
            "type"
    );
    this.videoProfilesAdapter = moshi.adapter(
            Types.newParameterizedType(
                    List.class,
                    VideoProfile.class
            ),
            EmptySet.INSTANCE,
            "videoProfiles"
    );
  }

  @Override
  public String toString() {
    // A capacity of 34 covers the 28 characters of GeneratedJsonAdapter(Stream).
    final StringBuilder sb = new StringBuilder(34);
    sb.append(
            "GeneratedJsonAdapter("
    );
    sb.append(
            "Stream"
    );
    sb.append(
            ')'
    );
    return sb.toString();
  }

  // Rethrows any throwable unchanged, including checked reflection exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so checked exceptions can be rethrown
    // without a throws clause.
    throw (T) thrown;
  }

  /**
   * Lazily filled cache of the mask-taking constructor, made volatile so other threads see the
   * stored reference. Two threads racing on the first lookup each store an equal constructor.
   */
  public volatile Constructor<Stream> constructorRef;
}
