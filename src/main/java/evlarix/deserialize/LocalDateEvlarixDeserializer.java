/*
 * Converts a JSON number of epoch milliseconds into a date in the JVM's default zone, with null as
 * the fallback result.
 */
package evlarix.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class LocalDateEvlarixDeserializer extends JsonDeserializer<LocalDate> {

    @Override
    public LocalDate deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // This read sits outside the try, so a non-numeric token throws instead of yielding null.
        Instant instante = Instant.ofEpochMilli(jp.getLongValue());
        try {
            // The zone decides the day: 0 ms gives 1970-01-01 in UTC but 1969-12-31 at UTC-3.
            return LocalDateTime.ofInstant(instante, ZoneId.systemDefault()).toLocalDate();
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }
}
