package ru.sellanix.library.signview;

import android.graphics.PointF;

import java.util.ArrayList;

/**
 * getPoints reads b_3 from an instance as the declared type of SignData.points.
 */
final class PointListToken extends com.google.b.c.a<ArrayList<PointF>>
{
	final SignData signData;
	
	PointListToken(SignData signData) {
		this.signData = signData;
	}
}
