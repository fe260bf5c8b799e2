/*
 * Decodes a JSON string of Base64 text into a byte array for Jackson, using the Apache Commons Net
 * codec.
 */
package evlarix.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.apache.commons.net.util.Base64;

public class ByteArrayDeserializer extends JsonDeserializer<byte[]> {

    @Override
    public byte[] deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // The whole text of the current token goes to the codec in one call, so the field must be
        // a JSON string of Base64 characters.
        return new Base64().decode(jp.getText());
    }
}
