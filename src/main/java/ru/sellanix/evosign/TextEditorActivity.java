/*
 * Shows a text field and returns its contents as the result under "text" when Done is pressed.
 */
package ru.sellanix.evosign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ru.sellanix.evosign.ui.ToolbarActivity;

/**
 * Types a text; Done hands it back under "text".
 */
public final class TextEditorActivity extends ToolbarActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_editor);
    }

    public final void onDoneClick(View view) {
        EditText text = findViewById(R.id.text);
        // The text goes back exactly as typed; EditActivity drops it when it is blank after
        // trimming.
        setResult(RESULT_OK, new Intent().putExtra("text", text.getText().toString()));
        finish();
    }
}
