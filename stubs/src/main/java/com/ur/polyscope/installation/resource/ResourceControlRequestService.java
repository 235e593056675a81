// Stand-in for the host application's type ResourceControlRequestService.
package com.ur.polyscope.installation.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

/** Finds the controllers that bundles register as OSGi services. */
@Singleton
public class ResourceControlRequestService {

    private final BundleContext context;

    @Inject
    public ResourceControlRequestService(BundleContext context) {
        this.context = context;
    }

    /** The services registered under type's name, in order of registration. */
    public Object[] getRequests(Class<?> type) {
        ServiceReference<?>[] references;
        try {
            references = context.getServiceReferences(type.getName(), null);
        } catch (InvalidSyntaxException e) {
            throw new IllegalStateException(e);
        }
        if (references == null) {
            return new Object[0];
        }
        Arrays.sort(references, new Comparator<ServiceReference<?>>() {
            @Override
            public int compare(ServiceReference<?> a, ServiceReference<?> b) {
                return serviceId(a).compareTo(serviceId(b));
            }
        });
        List<Object> services = new ArrayList<Object>();
        for (ServiceReference<?> reference : references) {
            Object service = context.getService(reference);
            if (service != null) {
                services.add(service);
            }
        }
        return services.toArray();
    }

    private static Long serviceId(ServiceReference<?> reference) {
        return (Long) reference.getProperty(Constants.SERVICE_ID);
    }
}
