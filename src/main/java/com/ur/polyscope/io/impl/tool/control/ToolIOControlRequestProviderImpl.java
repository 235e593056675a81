/*
 * Turns each ToolIOInterfaceController contribution known to ResourceControlRequestService into a
 * ToolIOControlRequestImpl. Each request's ResourceControllerInfo is built from the OSGi bundle
 * that defines the controller's class, combining its symbolic name, the class name and the bundle
 * headers. Every call to get builds new request objects. The bundle lookup is kept in a protected
 * method, so it can be overridden.
 */
package com.ur.polyscope.io.impl.tool.control;

import com.ur.polyscope.installation.resource.ResourceControlRequestService;
import com.ur.polyscope.installation.resource.ResourceControllerInfo;
import com.ur.polyscope.io.tool.control.ToolIOControlRequest;
import com.ur.polyscope.io.tool.control.ToolIOControlRequestProvider;
import com.ur.polyscope.urcaps.ExceptionHandler;
import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import java.util.ArrayList;

import javax.inject.Inject;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class ToolIOControlRequestProviderImpl implements ToolIOControlRequestProvider {
    private final ExceptionHandler exceptionHandler;
    private final ResourceControlRequestService resourceControlRequestService;

    @Inject
    public ToolIOControlRequestProviderImpl(ResourceControlRequestService resourceControlRequestService,
                                            ExceptionHandler exceptionHandler) {
        this.resourceControlRequestService = resourceControlRequestService;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public ToolIOControlRequest[] get() {
        ArrayList<ToolIOControlRequest> requests = collectRequests();
        // A zero-length array makes toArray allocate one of the right size; no contributions give
        // an empty array.
        return requests.toArray(new ToolIOControlRequest[0]);
    }

    private ArrayList<ToolIOControlRequest> collectRequests() {
        // The service returns plain Objects; each is cast to ToolIOInterfaceController, which
        // throws ClassCastException for any other element.
        Object[] requests = resourceControlRequestService.getRequests(ToolIOInterfaceController.class);
        ArrayList<ToolIOControlRequest> requestsList = new ArrayList<ToolIOControlRequest>();
        for (Object toolIOInterfaceController : requests) {
            ToolIOControlRequest request = createRequest((ToolIOInterfaceController) toolIOInterfaceController);
            requestsList.add(request);
        }
        return requestsList;
    }

    private ToolIOControlRequest createRequest(ToolIOInterfaceController controller) {
        ResourceControllerInfo info = createInfo(controller);
        return new ToolIOControlRequestImpl(info, controller, exceptionHandler);
    }

    private ResourceControllerInfo createInfo(ToolIOInterfaceController contribution) {
        Bundle bundle = getBundle(contribution);
        String ownerId = bundle.getSymbolicName();
        // getCanonicalName returns null for anonymous and local classes, which would make the id
        // end in "null".
        String classId = contribution.getClass().getCanonicalName();
        // The name header is used as found and may be null; only the vendor gets a default.
        String name = bundle.getHeaders().get("Bundle-Name");
        String vendor = bundle.getHeaders().get("Bundle-Vendor");
        vendor = (vendor == null) ? "UNKNOWN" : vendor;
        // The id is "symbolicName:canonicalClassName", for example "my.tool" and
        // "my.tool.Controller" give "my.tool:my.tool.Controller"; changing this format would stop
        // it from matching ids recorded in ResourceControlSettings.
        return new ResourceControllerInfo(ownerId + ":" + classId, name, vendor);
    }

    protected Bundle getBundle(ToolIOInterfaceController contribution) {
        // Asks OSGi for the bundle whose class loader defined the contribution's class.
        return FrameworkUtil.getBundle(contribution.getClass());
    }
}
