/*
 * Jackson serializer that writes a StatusContaCliente as a JSON string holding its constant name,
 * so renaming a constant changes the JSON output.
 */
package evlarix.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import evlarix.pojo.StatusContaCliente;

public class StatusContaClienteSerializer extends JsonSerializer<StatusContaCliente>{

	@Override
	public void serialize(StatusContaCliente value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// name() is final on enums, so the output cannot be altered by overriding toString.
		gen.writeString(value.name());  

	}

}
