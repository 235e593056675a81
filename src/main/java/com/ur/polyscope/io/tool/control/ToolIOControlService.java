package com.ur.polyscope.io.tool.control;

/**
 * Arbitrates control of the tool I/O between the user and the contributions that request it.
 */
public interface ToolIOControlService {
    void clear();

    void requestControl(ToolIOControlRequest... requests);

    void grantControl(ToolIOControlRequest request);

    void revokeControl();

    ToolIOControlRequest[] requests();
}
