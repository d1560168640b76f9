/*
 * Base activity that shows an up arrow in the support action bar and treats a tap on it as cancel,
 * setting RESULT_CANCELED and finishing. The action bar must exist by the end of super.onCreate,
 * because its result is dereferenced directly.
 */
package ru.sellanix.evosign.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public abstract class ToolbarActivity extends AppCompatActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
}
