package com.ur.polyscope.io.tool;

/**
 * Applies the tool output settings chosen on the screen.
 */
public interface ToolPresenter {
    void updateToolMode(ToolMode toolMode, Voltage voltage);
}
