/*
 * Maps a JSON string to the StatusContaCliente constant with exactly that name, or to null when no
 * constant matches.
 */
package evlarix.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import evlarix.pojo.StatusContaCliente;

public class StatusContaClienteDeserializer extends JsonDeserializer<StatusContaCliente> {

    @Override
    public StatusContaCliente deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String status = jp.getText();
        try {
            // Matching is case-sensitive, so a lower-case variant of a valid name also comes back
            // as null.
            return StatusContaCliente.valueOf(status);
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }
}
