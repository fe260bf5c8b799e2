/*
 * Jackson serializer that writes a TipoPedidoEvlarix as a JSON string holding its constant name,
 * so renaming a constant changes the JSON output.
 */
package evlarix.serialize;

import br.intelidata.commons.domain.pojo.enuns.TipoPedidoEvlarix;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class TipoPedidoEvlarixSerializer extends JsonSerializer<TipoPedidoEvlarix>{

	@Override
	public void serialize(TipoPedidoEvlarix value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// The declared constant identifier is written, not any toString text.
		gen.writeString(value.name());  

	}

}
