// Stand-in for the host application's type NotNullArgumentAspect.
package com.ur.polyscope.valueobjects.aspects;

import com.ur.polyscope.valueobjects.validation.NotNull;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/** Around advice that rejects a null argument for a parameter marked {@link NotNull}. */
public final class NotNullArgumentAspect {

    private static final NotNullArgumentAspect INSTANCE = new NotNullArgumentAspect();

    private NotNullArgumentAspect() {
    }

    public static NotNullArgumentAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        Object[] args = joinPoint.getArgs();
        Annotation[][] annotations = method.getParameterAnnotations();
        String[] names = signature.getParameterNames();
        for (int i = 0; i < args.length && i < annotations.length; i++) {
            if (args[i] == null && isNotNull(annotations[i])) {
                String name = names != null && i < names.length ? names[i] : "argument " + i;
                throw new IllegalArgumentException(name + " must not be null");
            }
        }
        return UncaughtExceptionAspect.proceed(joinPoint);
    }

    private static boolean isNotNull(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof NotNull) {
                return true;
            }
        }
        return false;
    }
}
