package ru.sellanix.library.signview;

import android.graphics.PointF;

import com.google.b.ab;
import com.google.b.ad;
import com.google.b.t;
import com.google.b.w;

final class PointFSerializer implements ad {
	
	final SignData signData;
	
	PointFSerializer(SignData signData) {
		this.signData = signData;
	}
	
	@Override
	public final w a(Object object) {
		// Each point becomes x followed by y, in that order.
		PointF point = (PointF) object;
		t array = new t();
		array.a(new ab(point.x));
		array.a(new ab(point.y));
		return array;
	}
}
