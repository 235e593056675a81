/*
 * Singleton model source for ToolModeViewModel that broadcasts emitted values and lets callers
 * read the most recently broadcast one back through latest.
 */
package com.ur.polyscope.io.impl.tool.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.io.impl.tool.ToolModeViewModel;

import javax.inject.Singleton;

@Singleton
@Source(ToolModeViewModel.class)
public class ToolModeModelSource extends ModelSource<ToolModeViewModel> {
    
    public void emit(ToolModeViewModel toolMode) {
        broadcaster.next(toolMode);
    }
    
    public ToolModeViewModel latest() {
        // Reads the current value from the broadcaster's last provider rather than keeping its own
        // copy.
        return broadcaster.lastProvider().get();
    }
}
