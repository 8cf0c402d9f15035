/*
 * Static logging front end: each method maps to one android.util.Log priority, and write drops a
 * message whose priority is below the static level. log and trace both write VERBOSE, and print
 * and info both write INFO. The level is shared by the whole process, so setLevel affects every
 * caller.
 */
package logging;

import android.util.Log;

/**
 * The app's one logger, over android.util.Log. A message is written when its priority
 * (Log.VERBOSE .. Log.ASSERT) is at least the level; setLevel(Log.ASSERT) silences it.
 */
public class Logger {

    private static int level = Log.VERBOSE;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void log(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (priority >= level) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.println.
            Log.println(priority, tag, String.valueOf(msg));
        }
    }
}
