/*
 * Maps a JSON string to the TipoPedidoEvlarix constant of exactly that name, so an unknown order
 * type becomes null instead of a parse error.
 */
package evlarix.deserialize;

import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class TipoPedidoEvlarixDeserializer extends JsonDeserializer<TipoPedidoEvlarix> {

    @Override
    public TipoPedidoEvlarix deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String tipo = jp.getText();

        try {
            // Case matters here, unlike the upper-casing done for StatusSincEvlarix.
            return TipoPedidoEvlarix.valueOf(tipo);
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }

}
