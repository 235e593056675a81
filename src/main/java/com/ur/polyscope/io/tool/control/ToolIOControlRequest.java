package com.ur.polyscope.io.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;

/**
 * A request for control of the tool I/O resource.
 */
public abstract class ToolIOControlRequest extends ResourceControlRequest<ToolIOControllable> {

    protected ToolIOControlRequest(String resourceId, ResourceControllerInfo info) {
        super(resourceId, info);
    }
}
