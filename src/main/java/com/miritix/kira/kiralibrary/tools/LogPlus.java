/*
 * Wraps android.util.Log with a global level filter, an optional tag prefix and caller details.
 * init sets the shared static prefix and threshold. Each public overload forwards a fixed priority
 * from 2 to 6 to log. log drops calls below the threshold, prefixes the message with the caller's
 * method, file and line, and builds the tag from the prefix plus either the given tag or the
 * caller's class name.
 */
package com.miritix.kira.kiralibrary.tools;

import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogPlus {

    /**
     * Log priority, same values as android.util.Log (2 = verbose ... 6 = error).
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {}

    /**
     * Stays null, meaning no prefix, until init receives a prefix that is non-blank after
     * trimming.
     */
    private static String sPrefix = null;
    /**
     * Defaults to 3, which is debug, so verbose calls are dropped until init changes it.
     */
    private static int sCurrentLogLevel = 3;

    /**
     * A null or blank prefix leaves any earlier prefix in place instead of clearing it, while the
     * level is always replaced. For example, init(" App ", 4) stores "App" and then drops v and d
     * calls.
     */
    public static void init(String prefix, @LogLevel int logLevel) {
        if(prefix != null) {
            prefix = prefix.trim();
            if(prefix.length() > 0) {
                sPrefix = prefix;
            }
        }
        sCurrentLogLevel = logLevel;
    }
    public static void v(String tag, String msg, Throwable tr) {
        log(2, tag, msg, tr);
    }

    public static void v(String tag, String msg) {
        log(2, tag, msg, null);
    }

    /**
     * Tagless overloads pass null, so log falls back to the caller's class name as the tag.
     */
    public static void v(String msg, Throwable tr) {
        log(2, null, msg, tr);
    }

    public static void v(String msg) {
        log(2, null, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(3, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log(3, tag, msg, null);
    }

    public static void d(String msg, Throwable tr) {
        log(3, null, msg, tr);
    }

    public static void d(String msg) {
        log(3, null, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(4, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log(4, tag, msg, null);
    }

    public static void i(String msg, Throwable tr) {
        log(4, null, msg, tr);
    }

    public static void i(String msg) {
        log(4, null, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(5, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        log(5, tag, msg, null);
    }

    public static void w(String msg, Throwable tr) {
        log(5, null, msg, tr);
    }

    public static void w(String msg) {
        log(5, null, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(6, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log(6, tag, msg, null);
    }

    public static void e(String msg, Throwable tr) {
        log(6, null, msg, tr);
    }

    public static void e(String msg) {
        log(6, null, msg, null);
    }

    private static void log(@LogLevel int logLevel, String tag, String msg, Throwable tr) {
        // Filtering happens before the stack walk, so dropped calls skip that cost. With a
        // threshold of 4, levels 2 and 3 return here.
        if(logLevel < sCurrentLogLevel) {
            return;
        }
        // index 4 is the caller of the public v/d/i/w/e method
        final StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];

        final String fileName = stackTraceElement.getFileName();
        final int lineNumber = stackTraceElement.getLineNumber();
        final String methodName = stackTraceElement.getMethodName();

        // Builds method(file:line) followed by msg with no separator, for example
        // onCreate(MainActivity.java:42)ready. A null msg is appended as the text "null".
        StringBuilder buffer = new StringBuilder();
        buffer.append(methodName);
        buffer.append('(');
        buffer.append(fileName);
        buffer.append(':');
        buffer.append(lineNumber);
        buffer.append(')');
        buffer.append(msg);
        msg = buffer.toString();
        buffer.delete(0, buffer.length());

        if(sPrefix != null) {
            buffer.append(sPrefix);
            buffer.append('_');
        }
        // A null, empty or whitespace tag is replaced by the caller's class name after its last
        // dot. With prefix App and caller com.x.MainActivity, the tag becomes App_MainActivity. A
        // class name without dots is kept whole, because lastIndexOf returns -1 and start becomes
        // 0.
        if(tag == null || tag.length() == 0 || tag.trim().length() == 0) {
            final String className = stackTraceElement.getClassName();
            int start = className.lastIndexOf('.') + 1;
            buffer.append(className, start, className.length());
        } else {
            buffer.append(tag);
        }
        tag = buffer.toString();
        if(tr == null) {
            // Levels outside 2 to 6 pass the threshold check but match no case, so nothing is
            // written.
            switch(logLevel) {
                case 2:
                    Log.v(tag, msg);
                    break;
                case 3:
                    Log.d(tag, msg);
                    break;
                case 4:
                    Log.i(tag, msg);
                    break;
                case 5:
                    Log.w(tag, msg);
                    break;
                case 6:
                    Log.e(tag, msg);
                    break;
            }
        } else {
            switch(logLevel) {
                case 2:
                    Log.v(tag, msg, tr);
                    break;
                case 3:
                    Log.d(tag, msg, tr);
                    break;
                case 4:
                    Log.i(tag, msg, tr);
                    break;
                case 5:
                    Log.w(tag, msg, tr);
                    break;
                case 6:
                    Log.e(tag, msg, tr);
                    break;
            }
        }
    }
}
