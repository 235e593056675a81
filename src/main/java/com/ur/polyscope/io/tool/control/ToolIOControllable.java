package com.ur.polyscope.io.tool.control;

/**
 * What a tool I/O control request is handed when control is granted or revoked.
 */
public interface ToolIOControllable {
}
