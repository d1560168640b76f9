/*
 * Hosts the finger-drawing view and wires Done to SignDoneClickListener, which reads signView
 * through this activity. Leaving with Up returns RESULT_CANCELED, as AddItemTest checks.
 */
package ru.sellanix.evosign;

import android.os.Bundle;

import ru.sellanix.evosign.ui.ToolbarActivity;
import ru.sellanix.library.signview.SignWidgetView;

/**
 * Draws a signature with a finger; Done hands it back.
 */
public final class SignActivity extends ToolbarActivity {
    /**
     * Package-visible so the Done listener and tests can reach the drawing.
     */
    SignWidgetView signView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signView = findViewById(R.id.signView);
        findViewById(R.id.done).setOnClickListener(new SignDoneClickListener(this));
    }
}
