/*
 * Maps a JSON string to a StatusSincEvlarix constant after upper-casing it, so the name matches
 * regardless of case; unknown or missing text yields null.
 */
package evlarix.deserialize;

import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class StatusSincEvlarixDeserializer extends JsonDeserializer<StatusSincEvlarix> {

    @Override
    public StatusSincEvlarix deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String status = jp.getText();
        try {
            // toUpperCase uses the default locale, and a null text fails here with
            // NullPointerException, which is caught.
            return StatusSincEvlarix.valueOf(status.toUpperCase());
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }

}
