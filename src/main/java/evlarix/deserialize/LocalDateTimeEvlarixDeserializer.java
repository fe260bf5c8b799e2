/*
 * Converts a JSON number of epoch milliseconds into a date-time in the JVM's default zone, with
 * null as the fallback result.
 */
package evlarix.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class LocalDateTimeEvlarixDeserializer extends JsonDeserializer<LocalDateTime> {

    @Override
    public LocalDateTime deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        Instant instante = Instant.ofEpochMilli(jp.getLongValue());
        try {
            // The result carries no zone, so 0 ms becomes 1970-01-01T00:00 in UTC but
            // 1969-12-31T21:00 at UTC-3.
            return LocalDateTime.ofInstant(instante, ZoneId.systemDefault());
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }
}
