/*
 * Jackson serializer that writes a LocalDateTime as a JSON number, the millisecond count returned
 * by Util.localDateTime2Millis.
 */
package evlarix.serialize;

import br.intelidata.commons.core.util.Util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.time.LocalDateTime;

public class LocalDateTimeEvlarixSerializer extends JsonSerializer<LocalDateTime>{

	@Override
	public void serialize(LocalDateTime value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {
		// Every conversion detail lives in Util, and the JSON carries only the resulting number,
		// so clients must parse a number rather than a date string.
		gen.writeNumber(Util.localDateTime2Millis(value));  

	}

}
