/*
 * Manages the single tool I/O resource, registering it with ResourceControlService under
 * RESOURCE_ID when constructed and supplying the injected controllable and one
 * ToolIOControlStrategy. The other methods delegate to ResourceControlService, scoped to
 * RESOURCE_ID. requestControl, grantControl and revokeControl each notify
 * ToolIOControlServiceListener subscribers through EventManager after delegating, while clear
 * notifies no one. requests() returns only those stored requests that are ToolIOControlRequest
 * instances.
 */
package com.ur.polyscope.io.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequest;
import com.ur.polyscope.installation.resource.ResourceControlService;
import com.ur.polyscope.io.impl.tool.urcap.ToolIOControlStrategy;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlService;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceControllable;
import com.ur.util.event.EventManager;
import com.ur.util.event.NotificationStrategy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ToolIOControlServiceImpl implements ToolIOControlService{

    /**
     * Shared key: requests, the installation listener and the settings lookup all address the tool
     * I/O resource by this string.
     */
    public static final String RESOURCE_ID = "ToolIOInterfaceControllable";

    private final ToolIOInterfaceControllable controllable;
    private final ResourceControlService resourceControlService;
    private final Provider<ToolIOControlStrategy> toolIOControlStrategyProvider;
    private final EventManager eventManager;

    @Inject
    public ToolIOControlServiceImpl(ToolIOInterfaceControllable controllable,
                                    ResourceControlService resourceControlService,
                                    Provider<ToolIOControlStrategy> toolIOControlStrategyProvider,
                                    EventManager eventManager) {
        this.controllable = controllable;
        this.resourceControlService = resourceControlService;
        this.toolIOControlStrategyProvider = toolIOControlStrategyProvider;
        this.eventManager = eventManager;

        // Registration happens before the instance is usable, so every later request refers to an
        // existing resource.
        initialize();
    }

    @Override
    public void clear() {
        // Removes each request registered for this resource, one at a time, and fires no event.
        final List<ResourceControlRequest> requests = resourceControlService.getRequestsByResourceId(RESOURCE_ID);

        for(ResourceControlRequest request : requests){
            resourceControlService.removeRequest(request);
        }
    }

    @Override
    public void requestControl(ToolIOControlRequest... requests) {
        // All requests are registered first, then a single REQUESTED event is fired, even when the
        // array is empty.
        for(ToolIOControlRequest request: requests){
            resourceControlService.requestControl(request);
        }
        fireEvent(ToolIOControlServiceListener.EventType.REQUESTED);
    }

    @Override
    public void grantControl(ToolIOControlRequest request) {
        // GRANTED is fired after the delegate call returns, whatever the service decided.
        resourceControlService.grantControl(request);
        fireEvent(ToolIOControlServiceListener.EventType.GRANTED);
    }

    @Override
    public void revokeControl() {
        // Revokes by resource id rather than by request, so whoever currently holds the resource
        // loses it.
        resourceControlService.revokeControl(RESOURCE_ID);
        fireEvent(ToolIOControlServiceListener.EventType.REVOKED);
    }

    @Override
    public ToolIOControlRequest[] requests() {
        final List<ToolIOControlRequest> list = new ArrayList<ToolIOControlRequest>();

        for(ResourceControlRequest request: resourceControlService.getRequestsByResourceId(RESOURCE_ID)) {
            // Requests of other types filed under the same id are skipped.
            if (request instanceof ToolIOControlRequest) {
                list.add((ToolIOControlRequest) request);
            }
        }

        // The array is sized exactly, so toArray fills and returns this same array.
        final ToolIOControlRequest[] array = new ToolIOControlRequest[list.size()];
        return list.toArray(array);
    }

    private void initialize() {
        // Raw Provider that hands out the same injected controllable on every get.
        Provider controllableProvider = new Provider() {
            @Override
            public Object get() {
                return controllable;
            }
        };

        // The strategy provider is called once, so the resource keeps a single strategy instance.
        resourceControlService.registerResource(RESOURCE_ID, controllableProvider, toolIOControlStrategyProvider.get());
    }

    private void fireEvent(final ToolIOControlServiceListener.EventType type) {
        // One Event object is created and passed to every listener.
        final ToolIOControlServiceListener.Event event = new ToolIOControlServiceListener.Event(type);
        eventManager.fireEvent(ToolIOControlServiceListener.class, new NotificationStrategy<ToolIOControlServiceListener>() {
            @Override
            public void notify(ToolIOControlServiceListener listener) {
                listener.onToolIOControlServiceEvent(event);
            }
        });
    }
}
