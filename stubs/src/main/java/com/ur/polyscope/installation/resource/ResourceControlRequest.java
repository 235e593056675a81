// Stand-in for the host application's type ResourceControlRequest.
package com.ur.polyscope.installation.resource;

/** A controller's request for control of a resource; T is what it is handed when granted. */
public abstract class ResourceControlRequest<T> {

    private final String resourceId;
    private final ResourceControllerInfo info;

    protected ResourceControlRequest(String resourceId, ResourceControllerInfo info) {
        this.resourceId = resourceId;
        this.info = info;
    }

    public String getResourceId() {
        return resourceId;
    }

    public ResourceControllerInfo getResourceControllerInfo() {
        return info;
    }

    public abstract void onControlGranted(T controllable);

    public abstract void onControlRevoked(T controllable);
}
