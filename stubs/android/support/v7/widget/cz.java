// Stand-in for the support library's share-target listener: told of the Intent chosen to share.
package android.support.v7.widget;

import android.content.Intent;

public interface cz {
    boolean a(Intent intent);
}
