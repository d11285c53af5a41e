/*
 * Checks how a Moshi adapter maps the middleware's envelope JSON onto ChannelCategoryDto. Mapped
 * keys are read, absent optional ones take their defaults, an unknown key such as extra is
 * skipped, and a missing required name makes the adapter throw.
 */
package eu.obvano.data.network.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

import org.junit.Test;

/**
 * The middleware's JSON goes through a plain Moshi, which finds the generated adapters by name.
 */
public class MiddlewareJsonTest {

    @Test
    public void parsesEnvelopeWithDefaultsAndRejectsMissingRequiredField() throws Exception {
        // The element type sits inside the envelope's parameterized type so that Moshi picks the
        // ChannelCategoryDto adapter for each item; a raw List would not carry that type.
        JsonAdapter<MwResponseEnvelope<List<ChannelCategoryDto>>> adapter = new Moshi.Builder().build().adapter(
                Types.newParameterizedType(MwResponseEnvelope.class, Types.newParameterizedType(List.class, ChannelCategoryDto.class)));

        // "order" and "channels_categories_description" are absent: the constructor defaults fill them in.
        MwResponseEnvelope<List<ChannelCategoryDto>> envelope = adapter.fromJson("{\"status\":1,\"response\":["
                + "{\"channels_categories_id\":4,\"channels_categories_name\":\"Sport\",\"channels_categories_image\":\"sport.png\",\"extra\":true}]}");
        assertEquals(1, envelope.response.size());
        ChannelCategoryDto category = envelope.response.get(0);
        assertEquals(4L, category.getId());
        assertEquals("Sport", category.getName());
        assertEquals("sport.png", category.getImage());
        assertNull(category.getDescription());
        assertEquals(0, category.getOrder());

        try {
            adapter.fromJson("{\"response\":[{\"channels_categories_id\":5}]}");
            fail("a category without a name was accepted");
        } catch (JsonDataException e) {
            // Moshi's message goes on with the reader's JSON path, so only its start is compared.
            assertTrue(e.getMessage(), e.getMessage().startsWith("Required value 'name' (JSON name 'channels_categories_name') missing"));
        }
    }
}
