/*
 * Jackson serializer that writes a SituacaoEvlarix as a JSON string holding its constant name, so
 * renaming a constant changes what clients receive.
 */
package evlarix.serialize;

import br.intelidata.commons.domain.pojo.enuns.SituacaoEvlarix;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class SituacaoEvlarixSerializer extends JsonSerializer<SituacaoEvlarix>{

	@Override
	public void serialize(SituacaoEvlarix value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// name() ignores any toString override and always yields the declared constant identifier.
		gen.writeString(value.name());  

	}

}
