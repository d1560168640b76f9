// Stand-in for the analytics exception parser: describes an exception for an exception hit.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public final class StandardExceptionParser {
    public StandardExceptionParser(Context context, Collection<String> additionalPackages) {
    }

    /** The exception's class, where it was thrown, and the thread. */
    public final String getDescription(String threadName, Throwable throwable) {
        // This uses the top frame of throwable itself; the real parser prefers the root cause's
        // frame in the app's packages.
        StackTraceElement[] trace = throwable.getStackTrace();
        String where = trace.length > 0 ? " (@" + trace[0].getClassName() + ":" + trace[0].getMethodName() + ":" + trace[0].getLineNumber() + ")" : "";
        return throwable.getClass().getSimpleName() + where + " {" + threadName + "}";
    }
}
