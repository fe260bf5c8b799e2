/*
 * Jackson serializer that writes a StatusSincEvlarix as a JSON string holding its constant name,
 * so renaming a constant changes the JSON output.
 */
package evlarix.serialize;

import br.intelidata.commons.domain.pojo.enuns.StatusSincEvlarix;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class StatusSincEvlarixSerializer extends JsonSerializer<StatusSincEvlarix>{

	@Override
	public void serialize(StatusSincEvlarix value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// The declared constant identifier is written, not any toString text.
		gen.writeString(value.name());

	}

}
