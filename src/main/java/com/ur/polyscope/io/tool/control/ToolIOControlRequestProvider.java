package com.ur.polyscope.io.tool.control;

/**
 * Supplies tool I/O control requests each time an installation changes.
 */
public interface ToolIOControlRequestProvider {
    ToolIOControlRequest[] get();
}
