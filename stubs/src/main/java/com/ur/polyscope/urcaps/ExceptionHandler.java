// Stand-in for the host application's type ExceptionHandler.
package com.ur.polyscope.urcaps;

import com.ur.util.logging.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Reports a failure inside a contribution, naming the contribution's class. */
@Singleton
public class ExceptionHandler {

    @Inject
    public ExceptionHandler() {
    }

    public void handleException(Throwable throwable, StackTraceElement exitPoint, Class<?> classInBundle) {
        Log.error("Contribution " + classInBundle.getName() + " failed, leaving the host at " + exitPoint, throwable);
    }
}
