// Stand-in for a third-party contribution bundle: registers its tool I/O controller with the host.
package example.toolio;

import com.ur.urcap.api.domain.resource.tooliointerface.control.ToolIOInterfaceController;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class ExampleActivator implements BundleActivator {

    @Override
    public void start(BundleContext context) {
        context.registerService(ToolIOInterfaceController.class.getName(), new ExampleToolIOController(), null);
    }

    @Override
    public void stop(BundleContext context) {
    }
}
