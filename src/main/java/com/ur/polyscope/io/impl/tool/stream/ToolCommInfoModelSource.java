/*
 * Singleton model source that pushes each ToolCommInfo passed to emit through the inherited
 * broadcaster to subscribers of ToolCommInfo.
 */
package com.ur.polyscope.io.impl.tool.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.polyscope.io.tool.ToolCommInfo;

import javax.inject.Singleton;

@Singleton
@Source(ToolCommInfo.class)
public class ToolCommInfoModelSource extends ModelSource<ToolCommInfo> {
    public void emit(ToolCommInfo toolCommInfo) {
        broadcaster.next(toolCommInfo);
    }
}
