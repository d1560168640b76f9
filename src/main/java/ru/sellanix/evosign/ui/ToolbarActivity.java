package ru.sellanix.evosign.ui;

import android.os.Bundle;
import android.view.MenuItem;

public abstract class ToolbarActivity extends android.support.v7.app.d {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home/up returns RESULT_CANCELED to the caller and closes the screen; other items go to
		// the superclass.
		if (item.getItemId() == android.R.id.home) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    c().a().a(true);
	}
	
}
