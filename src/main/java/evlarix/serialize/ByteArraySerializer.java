/*
 * Jackson serializer that writes a byte array as a single JSON string of Base64 text, encoded with
 * Commons Net; HierarquiaRP and OpcionalRP attach it to their icon getters.
 */
package evlarix.serialize;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.apache.commons.net.util.Base64;

public class ByteArraySerializer extends JsonSerializer<byte[]>{

	@Override
	public void serialize(byte[] value, JsonGenerator gen, SerializerProvider serializers)
			throws IOException, JsonProcessingException {

		gen.writeString(Base64.encodeBase64String(value));  
        		
	}

}
