/*
 * Converts a RecommendationRow to and from a JSON object with the keys data, focus, id, title and
 * type, passing each value to an adapter that the constructor obtains from Moshi. fromJson reads
 * the keys into locals and records in mask0 which of the defaulted properties appeared. It then
 * builds the row with the plain constructor when all four defaulted properties appeared, or
 * otherwise with a cached, reflectively found constructor that takes the mask and supplies the
 * missing defaults. toJson writes all five keys under the same names the reader matches.
 */
package eu.obvano.data.model;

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

import eu.obvano.data.model.RecommendationRowType;

public final class RecommendationRowJsonAdapter
        extends
            JsonAdapter<RecommendationRow>
{
  /**
   * The order of these names fixes the case numbers that selectName returns: data is 0, focus 1,
   * id 2, title 3 and type 4.
   */
  public final JsonReader.Options options;

  public final JsonAdapter<List<Recommendation>> dataAdapter;

  public final JsonAdapter<Integer> focusAdapter;

  /**
   * Requested for the primitive long type, yet fromJson still checks its result for null, because
   * id reaches the constructor as a long.
   */
  public final JsonAdapter<Long> idAdapter;

  public final JsonAdapter<String> titleAdapter;

  public final JsonAdapter<RecommendationRowType> typeAdapter;

  @Override
  public RecommendationRow fromJson(
          final JsonReader reader
  ) {
    try {
      // Each cleared bit marks a parameter with a default value that was present in the JSON.
      int mask0 = -1;
      List<Recommendation> data_ = null;
      Integer focus = null;
      Long id = null;
      String title = null;
      RecommendationRowType type = null;
      reader.beginObject();
      while (
        reader.hasNext()
      ) {
        switch (reader.selectName(this.options)) {
            case -1: {
              // For a key not in options, selectName returns -1 without consuming the name, so the
              // name is skipped explicitly before its value. Unknown keys are ignored, and a
              // repeated known key overwrites the earlier value.
              reader.skipName();
              reader.skipValue();
              continue;
            }

            case 0: {
              data_ = this.dataAdapter.fromJson(reader);
              // Bit n of the mask stands for constructor parameter n, so data clears 1, focus 2,
              // title 8 and type 16. A present JSON null still clears the bit, and null then
              // replaces the default.
              mask0 = mask0 & ~1;
              continue;
            }

            case 1: {
              focus = this.focusAdapter.fromJson(reader);
              mask0 = mask0 & ~2;
              continue;
            }

            case 2: {
              // id has no default, so its bit (value 4) is never cleared; a JSON null is rejected
              // here, and an absent key is caught after the loop.
              id = this.idAdapter.fromJson(reader);
              if (
                  id == null
              ) {
                throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                );
              }
              continue;
            }

            case 3: {
              title = this.titleAdapter.fromJson(reader);
              mask0 = mask0 & ~8;
              continue;
            }

            case 4: {
              type = this.typeAdapter.fromJson(reader);
              mask0 = mask0 & ~16;
              continue;
            }

            default:
              break;
        }
      }
      reader.endObject();
      RecommendationRow result;
      if (
        mask0 == -28
      ) {
        if (
          id == null
        ) {
          throw Util.missingProperty(
                  "id",
                  "id",
                  reader
          );
        }
        result = new RecommendationRow(
                data_,
                focus,
                id.longValue(),
                title,
                type
        );
      } else {
        // Some defaults are needed: use the synthetic constructor that takes the mask.
        Constructor<RecommendationRow> localConstructor = this.constructorRef;
        if (localConstructor == null) {
          // The parameter types must follow the property order, then the int mask and the
          // default-constructor marker class; any mismatch makes getDeclaredConstructor throw
          // NoSuchMethodException.
          localConstructor = RecommendationRow.class.getDeclaredConstructor(
                  List.class,
                  Integer.class,
                  Long.TYPE,
                  String.class,
                  RecommendationRowType.class,
                  Integer.TYPE,
                  Util.DEFAULT_CONSTRUCTOR_MARKER
          );
          this.constructorRef = localConstructor;
        }
        if (
          id == null
        ) {
          throw Util.missingProperty(
                  "id",
                  "id",
                  reader
          );
        }
        // Bits still set in mask0 tell the constructor to use defaults at those positions and
        // ignore the nulls passed there. The trailing null fills the marker parameter.
        result = localConstructor.newInstance(data_, focus, id.longValue(), title, type, mask0, null);
      }
      return result;
    } catch (Throwable thrown) {
      // IOException from the reader, reflective exceptions, and InvocationTargetException wrapping
      // a constructor failure all leave unchanged, although fromJson declares no checked
      // exceptions.
      throw rethrow(thrown);
    }
  }

  @Override
  public void toJson(
          final JsonWriter writer,
          final RecommendationRow value_
  ) throws IOException {
    Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("data");
    this.dataAdapter.toJson(
            writer,
            value_.getData()
    );
    writer.name("focus");
    this.focusAdapter.toJson(
            writer,
            value_.getFocus()
    );
    writer.name("id");
    this.idAdapter.toJson(
            writer,
            Long.valueOf(
                    value_.getId()
            )
    );
    writer.name("title");
    this.titleAdapter.toJson(
            writer,
            value_.getTitle()
    );
    writer.name("type");
    this.typeAdapter.toJson(
            writer,
            value_.getType()
    );
    writer.endObject();
  }

  public RecommendationRowJsonAdapter(
          final Moshi moshi
  ) {
    this.options = JsonReader.Options.of(
            "data",
            "focus",
            "id",
            "title",
            "type"
    );
    this.dataAdapter = moshi.adapter(
            Types.newParameterizedType(
                    List.class,
                    Recommendation.class
            ),
            EmptySet.INSTANCE,
            "data"
    );
    this.focusAdapter = moshi.adapter(
            Integer.class,
            EmptySet.INSTANCE,
            "focus"
    );
    this.idAdapter = moshi.adapter(
            Long.TYPE,
            EmptySet.INSTANCE,
            "id"
    );
    this.titleAdapter = moshi.adapter(
            String.class,
            EmptySet.INSTANCE,
            "title"
    );
    this.typeAdapter = moshi.adapter(
            RecommendationRowType.class,
            EmptySet.INSTANCE,
            "type"
    );
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(40);
    sb.append(
            "GeneratedJsonAdapter("
    );
    sb.append(
            "RecommendationRow"
    );
    sb.append(
            ')'
    );
    return sb.toString();
  }

  // Rethrows any throwable unchanged, including checked reflection exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets the compiler infer T as RuntimeException at the call site. The
    // return type exists only so callers can write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * Filled on the first fromJson call that needs a default. volatile makes the stored reference
   * visible to other threads, and threads that race on the lookup store an equal constructor.
   */
  public volatile Constructor<RecommendationRow> constructorRef;
}
