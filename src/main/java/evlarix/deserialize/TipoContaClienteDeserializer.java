/*
 * Maps a JSON string to the TipoContaCliente constant of exactly that name, returning null for any
 * unmatched name.
 */
package evlarix.deserialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import evlarix.pojo.TipoContaCliente;

public class TipoContaClienteDeserializer extends JsonDeserializer<TipoContaCliente> {

    @Override
    public TipoContaCliente deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        try {
            // Enum valueOf matches case-sensitively and throws IllegalArgumentException on no
            // match, or NullPointerException on null text.
            return TipoContaCliente.valueOf(jp.getText());
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }
}
