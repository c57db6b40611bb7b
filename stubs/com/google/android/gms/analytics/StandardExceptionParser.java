// Stand-in for Google Analytics (play-services-analytics), not served here; written from this
// app's calls. It keeps the hits it is given and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

/** Describes an exception in one line: "Name (@Class:method:line) {thread}", from its first frame. */
public class StandardExceptionParser {
    public StandardExceptionParser(Context context, Collection<String> packages) {
    }

    public String getDescription(String threadName, Throwable t) {
        StringBuilder out = new StringBuilder(t.getClass().getSimpleName());
        StackTraceElement[] trace = t.getStackTrace();
        StackTraceElement frame = trace.length > 0 ? trace[0] : null;
        if (frame != null) {
            String cls = frame.getClassName();
            out.append(" (@").append(cls.substring(cls.lastIndexOf('.') + 1)).append(':')
                    .append(frame.getMethodName()).append(':').append(frame.getLineNumber()).append(')');
        }
        if (threadName != null) {
            out.append(" {").append(threadName).append('}');
        }
        return out.toString();
    }
}
