// Stand-in for the host application's type Log.
package com.ur.util.logging;

public final class Log {

    private Log() {
    }

    public static void error(String message, Throwable t) {
        print("ERROR", message, t);
    }

    public static void warning(String message, Throwable t) {
        print("WARNING", message, t);
    }

    private static void print(String level, String message, Throwable t) {
        System.err.println(level + ": " + message);
        if (t != null) {
            t.printStackTrace();
        }
    }
}
