/*
 * Gson serializer that writes each PointF as a two-element JSON array; SignWidgetView registers it
 * when it builds the points JSON. Example: the point (0.25, 0.5) becomes [0.25,0.5]. The stored
 * signData is not read by serialize.
 */
package ru.sellanix.library.signview;

import android.graphics.PointF;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

final class PointFSerializer implements JsonSerializer<PointF> {
	
	final SignData signData;
	
	PointFSerializer(SignData signData) {
		this.signData = signData;
	}
	
	@Override
	public final JsonElement serialize(PointF point, Type typeOfSrc, JsonSerializationContext context) {
		JsonArray array = new JsonArray();
		array.add(new JsonPrimitive(point.x));
		array.add(new JsonPrimitive(point.y));
		return array;
	}
}
