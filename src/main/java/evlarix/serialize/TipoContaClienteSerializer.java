/*
 * Jackson serializer that writes a TipoContaCliente as a JSON string holding its constant name, so
 * renaming a constant changes the JSON output.
 */
package evlarix.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import evlarix.pojo.TipoContaCliente;

public class TipoContaClienteSerializer extends JsonSerializer<TipoContaCliente>{

	@Override
	public void serialize(TipoContaCliente value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// The declared constant identifier is written, not any toString text.
		gen.writeString(value.name());  

	}

}
