/*
 * Reads and writes OnboardingPage as a JSON object with seven keys through Moshi; title, text and
 * the phone-portrait image are required, and the other four images are optional. fromJson records
 * in an int mask which optional keys it saw. If all four were present it calls the seven-argument
 * constructor; otherwise it reflectively calls the constructor that takes the mask, where a set
 * bit asks Kotlin for that parameter's default. That constructor is looked up once and cached in
 * constructorRef, and any throwable from the parse is rethrown unchanged through sneakyThrow.
 */
package eu.obvano.data.model;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.Objects;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

public final class OnboardingPageJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * Serves the four optional images; their results are stored without a null check.
     */
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<String> stringAdapter;
    /**
     * It is volatile so that a constructor cached by one thread is seen by others; two threads
     * that both find null look it up twice and store the same constructor.
     */
    public volatile Constructor<OnboardingPage> constructorRef;

    public OnboardingPageJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        options = JsonReader.Options.of("onboarding_name", "onboarding_text", "onboarding_image_phone_landscape", "onboarding_image_phone_portrait", "onboarding_image_tablet_landscape", "onboarding_image_tablet_portrait", "onboarding_image_tv");
        Set<? extends Annotation> emptySet = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "title");
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "imagePhoneLandscape");
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each optional property that was read clears its bit in the mask.
            int mask = -1;
            String title = null;
            String text = null;
            String imagePhoneLandscape = null;
            String imagePhonePortrait = null;
            String imageTabletLandscape = null;
            String imageTabletPortrait = null;
            String imageTv = null;

            // mask starts at -1 with every bit set; bit n belongs to constructor parameter n, and
            // only bits 2, 4, 5 and 6 are ever cleared below.
            while (reader.hasNext()) {
                // Case -1 is a key outside the options: both its name and its value are skipped so
                // the reader stays aligned.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        title = this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "onboarding_name", reader);
                        }
                        continue;
                    case 1:
                        text = this.stringAdapter.fromJson(reader);
                        if (text == null) {
                            throw Util.unexpectedNull("text", "onboarding_text", reader);
                        }
                        continue;
                    case 2:
                        imagePhoneLandscape = this.nullableStringAdapter.fromJson(reader);
                        // -5 is ~4 and clears bit 2. The bit is cleared even when the value read
                        // is null, so an explicit JSON null replaces the default with null.
                        mask &= -5;
                        continue;
                    case 3:
                        // Like title and text, this required image is read with the non-null
                        // adapter and never touches the mask.
                        imagePhonePortrait = this.stringAdapter.fromJson(reader);
                        if (imagePhonePortrait == null) {
                            throw Util.unexpectedNull("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                        }
                        continue;
                    case 4:
                        imageTabletLandscape = this.nullableStringAdapter.fromJson(reader);
                        // -17 is ~16 and clears bit 4; the next two cases clear bit 5 with -33 and
                        // bit 6 with -65.
                        mask &= -17;
                        continue;
                    case 5:
                        imageTabletPortrait = this.nullableStringAdapter.fromJson(reader);
                        mask &= -33;
                        continue;
                    case 6:
                        imageTv = this.nullableStringAdapter.fromJson(reader);
                        mask &= -65;
                        continue;
                }
            }
            reader.endObject();
            // onboardingPage stays null and later fills the marker slot. The test below compares
            // against -117: with all four optional keys present, -1 & -5 = -5, & -17 = -21, & -33
            // = -53 and & -65 = -117.
            OnboardingPage onboardingPage = null;
            // All optional properties present: use the primary constructor, otherwise the one applying defaults.
            if (mask == -117) {
                // The required fields are still checked here, in the order title, text,
                // imagePhonePortrait.
                if (title == null) {
                    throw Util.missingProperty("title", "onboarding_name", reader);
                } else if (text == null) {
                    throw Util.missingProperty("text", "onboarding_text", reader);
                } else if (imagePhonePortrait != null) {
                    return new OnboardingPage(title, text, imagePhoneLandscape, imagePhonePortrait, imageTabletLandscape, imageTabletPortrait, imageTv);
                } else {
                    throw Util.missingProperty("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                }
            } else {
                Constructor<OnboardingPage> constructor = this.constructorRef;
                if (constructor == null) {
                    // The parameters are the seven strings followed by the int mask and the marker
                    // class; if the lookup fails, constructorRef stays null and the catch rethrows
                    // the error.
                    constructor = OnboardingPage.class.getDeclaredConstructor(new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "OnboardingPage::class.java.getDeclaredConstructor(String::class.java, String::class.java,\n          String::class.java, String::class.java, String::class.java, String::class.java,\n          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }");
                }
                Object[] args = new Object[9];
                if (title == null) {
                    throw Util.missingProperty("title", "onboarding_name", reader);
                }
                args[0] = title;
                if (text == null) {
                    throw Util.missingProperty("text", "onboarding_text", reader);
                }
                args[1] = text;
                args[2] = imagePhoneLandscape;
                if (imagePhonePortrait == null) {
                    throw Util.missingProperty("imagePhonePortrait", "onboarding_image_phone_portrait", reader);
                }
                args[3] = imagePhonePortrait;
                args[4] = imageTabletLandscape;
                args[5] = imageTabletPortrait;
                args[6] = imageTv;
                // The mask is boxed because newInstance takes Object arguments. With only imageTv
                // missing, the mask is -53, so bit 6 stays set and only that parameter takes its
                // default.
                args[7] = Integer.valueOf(mask);
                args[8] = onboardingPage;
                OnboardingPage page = constructor.newInstance(args);
                Intrinsics.checkNotNullExpressionValue(page, "localConstructor.newInstance(\n          title ?: throw Util.missingProperty(\"title\", \"onboarding_name\", reader),\n          text ?: throw Util.missingProperty(\"text\", \"onboarding_text\", reader),\n          imagePhoneLandscape,\n          imagePhonePortrait ?: throw Util.missingProperty(\"imagePhonePortrait\",\n              \"onboarding_image_phone_portrait\", reader),\n          imageTabletLandscape,\n          imageTabletPortrait,\n          imageTv,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                return page;
            }
        } catch (Throwable thrown) {
            // This also catches the unexpectedNull and missingProperty exceptions thrown above and
            // passes them on unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Objects.requireNonNull(obj, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        // A null value is rejected before the cast; the three required getters are written with
        // the plain string adapter and the four optional ones with the nullable one.
        OnboardingPage onboardingPage = (OnboardingPage) obj;
        jsonWriter.beginObject();
        jsonWriter.name("onboarding_name");
        this.stringAdapter.toJson(jsonWriter, onboardingPage.getTitle());
        jsonWriter.name("onboarding_text");
        this.stringAdapter.toJson(jsonWriter, onboardingPage.getText());
        jsonWriter.name("onboarding_image_phone_landscape");
        this.nullableStringAdapter.toJson(jsonWriter, onboardingPage.getImagePhoneLandscape());
        jsonWriter.name("onboarding_image_phone_portrait");
        this.stringAdapter.toJson(jsonWriter, onboardingPage.getImagePhonePortrait());
        jsonWriter.name("onboarding_image_tablet_landscape");
        this.nullableStringAdapter.toJson(jsonWriter, onboardingPage.getImageTabletLandscape());
        jsonWriter.name("onboarding_image_tablet_portrait");
        this.nullableStringAdapter.toJson(jsonWriter, onboardingPage.getImageTabletPortrait());
        jsonWriter.name("onboarding_image_tv");
        this.nullableStringAdapter.toJson(jsonWriter, onboardingPage.getImageTv());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(OnboardingPage)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. At
        // the call site T is inferred as an unchecked type, so fromJson needs no extra throws
        // clause, and the return type lets the call be written as a throw statement.
        throw (T) thrown;
    }
}
