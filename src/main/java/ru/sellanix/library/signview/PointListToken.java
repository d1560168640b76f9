package ru.sellanix.library.signview;

import android.graphics.PointF;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * getPoints reads getType() from an instance as the declared type of SignData.points.
 */
final class PointListToken extends TypeToken<ArrayList<PointF>>
{
	final SignData signData;
	
	PointListToken(SignData signData) {
		this.signData = signData;
	}
}
