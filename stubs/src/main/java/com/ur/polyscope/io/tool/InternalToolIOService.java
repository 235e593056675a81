// Stand-in for the host application's type InternalToolIOService (the host's I/O naming).
package com.ur.polyscope.io.tool;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class InternalToolIOService {

    @Inject
    public InternalToolIOService() {
    }

    public String getToolAnalogInputPinDisplayName(int pin) {
        return "tool_analog_in[" + pin + "]";
    }
}
