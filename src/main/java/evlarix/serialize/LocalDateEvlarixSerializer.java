/*
 * Jackson serializer that writes a LocalDate as a JSON number, the millisecond count returned by
 * Util.localDate2Millis.
 */
package evlarix.serialize;

import br.intelidata.commons.core.util.Util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDate;

public class LocalDateEvlarixSerializer extends JsonSerializer<LocalDate>{

	@Override
	public void serialize(LocalDate value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// The output is numeric, so any client reading this field must parse a number rather than
		// a date string.
		gen.writeNumber(Util.localDate2Millis(value));  

	}

}
