/*
 * Maps a JSON string to the SituacaoEvlarix constant of exactly that name, yielding null instead
 * of failing for unknown names.
 */
package evlarix.deserialize;

import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class SituacaoEvlarixDeserializer extends JsonDeserializer<SituacaoEvlarix> {

    @Override
    public SituacaoEvlarix deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        String situacao = jp.getText();
        try {
            // valueOf is case-sensitive; an unmatched name throws IllegalArgumentException and a
            // null text throws NullPointerException, and both are caught below.
            return SituacaoEvlarix.valueOf(situacao);
        } catch (IllegalArgumentException | NullPointerException ex) {
            return null;
        }
    }

}
