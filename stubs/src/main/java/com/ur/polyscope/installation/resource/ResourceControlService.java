// Stand-in for the host application's type ResourceControlService.
package com.ur.polyscope.installation.resource;

import com.ur.polyscope.installation.InstallationComponentLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Arbitrates control of resources: requests queue up per resource, and at most one request holds
 * control of a resource at a time. The holder is recorded in the installation.
 */
@Singleton
public class ResourceControlService {

    private final InstallationComponentLookup lookup;
    private final Map<String, Resource> resources = new HashMap<String, Resource>();
    private final List<ResourceControlRequest<?>> requests = new ArrayList<ResourceControlRequest<?>>();

    @Inject
    public ResourceControlService(InstallationComponentLookup lookup) {
        this.lookup = lookup;
    }

    public synchronized void registerResource(String resourceId, Provider<?> resource, ResourceControlStrategy<?> strategy) {
        resources.put(resourceId, new Resource(resource, strategy));
    }

    /** Adds the request; one already added is kept once. */
    public synchronized void requestControl(ResourceControlRequest<?> request) {
        if (!requests.contains(request)) {
            requests.add(request);
        }
    }

    /** The requests for the resource, in request order. */
    @SuppressWarnings("rawtypes")
    public synchronized List<ResourceControlRequest> getRequestsByResourceId(String resourceId) {
        List<ResourceControlRequest> result = new ArrayList<ResourceControlRequest>();
        for (ResourceControlRequest<?> request : requests) {
            if (request.getResourceId().equals(resourceId)) {
                result.add(request);
            }
        }
        return result;
    }

    /** Removes the request, revoking its control first if it holds it. */
    public synchronized void removeRequest(ResourceControlRequest<?> request) {
        Resource resource = resources.get(request.getResourceId());
        if (resource != null && resource.holder == request) {
            revokeControl(request.getResourceId());
        }
        requests.remove(request);
    }

    /**
     * Revokes the current holder, then hands the request a controllable that has control while the
     * request holds it, and records the request's controller in the installation.
     */
    @SuppressWarnings("unchecked")
    public synchronized void grantControl(ResourceControlRequest<?> request) {
        String resourceId = request.getResourceId();
        final Resource resource = resources.get(resourceId);
        if (resource == null) {
            throw new IllegalStateException("No resource registered under " + resourceId);
        }
        revokeControl(resourceId);
        final ResourceControlRequest<?> holder = request;
        HasControl hasControl = new HasControl() {
            @Override
            public boolean hasControl() {
                return resource.holder == holder;
            }
        };
        resource.controllable = resource.strategy.createControllable(resource.provider.get(), hasControl);
        resource.holder = request;
        record(resourceId, request.getResourceControllerInfo());
        ((ResourceControlRequest<Object>) request).onControlGranted(resource.controllable);
    }

    /** The holder is told while it still holds control; then the holder and its record are cleared. */
    @SuppressWarnings("unchecked")
    public synchronized void revokeControl(String resourceId) {
        Resource resource = resources.get(resourceId);
        if (resource == null || resource.holder == null) {
            return;
        }
        ResourceControlRequest<Object> holder = (ResourceControlRequest<Object>) resource.holder;
        try {
            holder.onControlRevoked(resource.controllable);
        } finally {
            resource.holder = null;
            resource.controllable = null;
            record(resourceId, null);
        }
    }

    private void record(String resourceId, ResourceControllerInfo info) {
        ResourceControlSettings settings = lookup.getComponent(ResourceControlSettings.class);
        if (settings != null) {
            settings.setResourceControllerInfo(resourceId, info);
        }
    }

    private static class Resource {
        final Provider<?> provider;
        final ResourceControlStrategy<?> strategy;
        volatile ResourceControlRequest<?> holder;
        Object controllable;

        Resource(Provider<?> provider, ResourceControlStrategy<?> strategy) {
            this.provider = provider;
            this.strategy = strategy;
        }
    }
}
