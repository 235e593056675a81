// Stand-in for the host application's type Subscription.
package com.ur.util.event;

public interface Subscription {

    void dispose();
}
