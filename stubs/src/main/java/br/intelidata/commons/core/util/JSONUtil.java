// Stand-in for the missing piece of the maker's framework: reads JSON with Jackson.
package br.intelidata.commons.core.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

public class JSONUtil {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/** The elements of a JSON array, or null when the text is not one. */
	public static <E> List<E> getObjectCollection(String json, Class<E> classe) {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, classe));
		} catch (JsonProcessingException e) {
			return null;
		}
	}
}
