// Stand-in for the host application's type ResourceControlSettings.
package com.ur.polyscope.installation.resource;

import com.ur.polyscope.installation.InstallationComponent;

import java.util.LinkedHashMap;
import java.util.Map;

/** The installation's record of which controller holds each resource. */
public class ResourceControlSettings implements InstallationComponent {

    private final Map<String, ResourceControllerInfo> infos = new LinkedHashMap<String, ResourceControllerInfo>();

    public ResourceControlSettings() {
    }

    public synchronized ResourceControllerInfo getResourceControllerInfo(String resourceId) {
        return infos.get(resourceId);
    }

    /** A null info removes the record. */
    public synchronized void setResourceControllerInfo(String resourceId, ResourceControllerInfo info) {
        if (info == null) {
            infos.remove(resourceId);
        } else {
            infos.put(resourceId, info);
        }
    }

    public synchronized Map<String, ResourceControllerInfo> getResourceControllerInfos() {
        return new LinkedHashMap<String, ResourceControllerInfo>(infos);
    }
}
