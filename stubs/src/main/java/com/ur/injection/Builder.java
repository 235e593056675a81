// Stand-in for the host application's type Builder.
package com.ur.injection;

public interface Builder {

    <T> T get(Class<T> type);
}
