// Stand-in for the support library's ShareActionProvider: only its listener, told of the Intent
// chosen to share.
package android.support.v7.widget;

import android.content.Intent;

public class ShareActionProvider {
    public interface OnShareTargetSelectedListener {
        boolean onShareTargetSelected(ShareActionProvider source, Intent intent);
    }
}
