/*
 * Finishes SignActivity with RESULT_OK and the drawn signature's data under the "sign points"
 * extra, returning it to the activity that started it for a result.
 */
package ru.sellanix.evosign;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SignDoneClickListener implements View.OnClickListener {
    final SignActivity activity;

    SignDoneClickListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("sign points", activity.signView.getSignData());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
