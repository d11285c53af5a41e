/*
 * Converts Category to and from JSON with categories_ prefixed keys plus a follow key for the
 * nested Recommendation. While reading, a bit mask records which of five optional properties were
 * present; id and name are required. When all five appear the plain constructor is called,
 * otherwise Kotlin's synthetic default-argument constructor is found once by reflection, cached in
 * constructorRef, and invoked with the mask so that absent properties take their defaults.
 */
package eu.obvano.data.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptySet;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class CategoryJsonAdapter extends JsonAdapter<Category> {
    /**
     * Filled on the first read that needs defaults and reused by every later one; volatile makes a
     * reference stored by one thread visible to others.
     */
    public volatile Constructor<Category> constructorRef;
    /**
     * selectName returns the index in this list; mask bits 0, 1, 3, 4 and 5 match indices 0, 1, 3,
     * 4 and 5, while id (2) and name (6) never touch the mask.
     */
    public final JsonReader.Options options = JsonReader.Options.of("categories_description", "follow", "categories_id", "categories_image", "categories_image_height", "categories_image_width", "categories_name");
    public final JsonAdapter<Recommendation> recommendationAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Integer> nullableIntAdapter;
    public final JsonAdapter<String> stringAdapter;

    public CategoryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "description");
        this.recommendationAdapter = moshi.adapter(Recommendation.class, EmptySet.INSTANCE, "follow");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "id");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "imageHeight");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "name");
    }

    @Override
    public Category fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            jsonReader.beginObject();
            // All bits start set, meaning use the default. Each optional key read clears its bit:
            // description bit 0 (mask &= -2), follow bit 1 (-3), image bit 3 (-9), imageHeight bit
            // 4 (-17), imageWidth bit 5 (-33).
            int mask = -1;
            String description = null;
            Recommendation recommendation = null;
            Long id = null;
            String image = null;
            Integer imageHeight = null;
            Integer imageWidth = null;
            String name = null;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A present key clears its bit even when its value is JSON null, so an
                        // explicit null replaces the default.
                        description = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -2;
                        break;
                    case 1:
                        recommendation = (Recommendation) this.recommendationAdapter.fromJson(jsonReader);
                        mask &= -3;
                        break;
                    case 2:
                        // id has no mask bit: it must be present, and a JSON null fails
                        // immediately.
                        id = (Long) this.longAdapter.fromJson(jsonReader);
                        if (id != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("id", "categories_id", jsonReader);
                        }
                    case 3:
                        image = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        mask &= -9;
                        break;
                    case 4:
                        imageHeight = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                        mask &= -17;
                        break;
                    case 5:
                        imageWidth = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                        mask &= -33;
                        break;
                    case 6:
                        name = (String) this.stringAdapter.fromJson(jsonReader);
                        if (name != null) {
                            break;
                        } else {
                            throw Util.unexpectedNull("name", "categories_name", jsonReader);
                        }
                }
            }
            jsonReader.endObject();
            // Every property with a default value was read, so the plain constructor can be used.
            if (mask == -60) {
                if (id == null) {
                    throw Util.missingProperty("id", "categories_id", jsonReader);
                } else if (name != null) {
                    return new Category(description, recommendation, id.longValue(), image, imageHeight, imageWidth, name);
                } else {
                    throw Util.missingProperty("name", "categories_name", jsonReader);
                }
            } else {
                // Reads the volatile field once into a local so the rest of the branch uses a
                // single constructor reference.
                Constructor<Category> constructor = this.constructorRef;
                if (constructor == null) {
                    // The synthetic constructor takes the seven properties, an int mask and a
                    // DefaultConstructorMarker slot; if Category's constructor changes, this list
                    // must change too or the lookup throws NoSuchMethodException.
                    constructor = Category.class.getDeclaredConstructor(new Class[]{String.class, Recommendation.class, Long.TYPE, String.class, Integer.class, Integer.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "Category::class.java.getDeclaredConstructor(String::class.java,\n          Recommendation::class.java, Long::class.javaPrimitiveType, String::class.java,\n          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,\n          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
                }
                Object[] arguments = new Object[9];
                arguments[0] = description;
                arguments[1] = recommendation;
                // Required values are still checked on this path, id before name, while the
                // argument array is filled.
                if (id == null) {
                    throw Util.missingProperty("id", "categories_id", jsonReader);
                }
                arguments[2] = Long.valueOf(id.longValue());
                arguments[3] = image;
                arguments[4] = imageHeight;
                arguments[5] = imageWidth;
                if (name == null) {
                    throw Util.missingProperty("name", "categories_name", jsonReader);
                }
                arguments[6] = name;
                // Set bits for the optional arguments select their defaults; the bits of id and
                // name stay set, but those parameters have no default. The marker slot is always
                // null.
                arguments[7] = Integer.valueOf(mask);
                arguments[8] = null;
                Category newInstance = constructor.newInstance(arguments);
                Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInstance(\n          description,\n          follow,\n          id ?: throw Util.missingProperty(\"id\", \"categories_id\", reader),\n          image,\n          imageHeight,\n          imageWidth,\n          name ?: throw Util.missingProperty(\"name\", \"categories_name\", reader),\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                return (Category) newInstance;
            }
        } catch (Throwable thrown) {
            // Any failure in the block, JSON errors and reflection exceptions alike, is rethrown
            // as the original object; an exception from inside Category's constructor arrives
            // wrapped in InvocationTargetException, as newInstance throws it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Category category) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null Category is rejected; use nullSafe() to permit one.
        Objects.requireNonNull(category, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("categories_description");
        this.nullableStringAdapter.toJson(jsonWriter, category.getDescription());
        jsonWriter.name("follow");
        this.recommendationAdapter.toJson(jsonWriter, category.getFollow());
        jsonWriter.name("categories_id");
        // Writes the long value, then the name of the next property.
        this.longAdapter.toJson(jsonWriter, category.getId()); jsonWriter.name("categories_image");
        this.nullableStringAdapter.toJson(jsonWriter, category.getImage());
        jsonWriter.name("categories_image_height");
        this.nullableIntAdapter.toJson(jsonWriter, category.getImageHeight());
        jsonWriter.name("categories_image_width");
        this.nullableIntAdapter.toJson(jsonWriter, category.getImageWidth());
        jsonWriter.name("categories_name");
        this.stringAdapter.toJson(jsonWriter, category.getName());
        jsonWriter.endObject();
    }

    /**
     * Returns a fixed label naming the adapted class.
     */
    public String toString() {
        Intrinsics.checkNotNullExpressionValue("GeneratedJsonAdapter(Category)", "StringBuilder(capacity).\u2026builderAction).toString()");
        return "GeneratedJsonAdapter(Category)";
    }

    // Rethrows the reflection exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter T makes the compiler treat the throw as unchecked, while
        // at run time the original throwable is thrown; the method never returns, and its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
