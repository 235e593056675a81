// Stand-in for the host application: starts the bundle in an OSGi framework, wires it with the injector and shows its screens.
package com.ur.standin;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.google.inject.multibindings.Multibinder;
import com.ur.injection.GuiceBinder;
import com.ur.injection.GuiceBuilder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.ScriptSender;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.swing.extensible.MenuExtension;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class Host {

    /** The host's own packages and libraries, which the bundles take from the host rather than import. */
    public static final String BOOT_DELEGATION = "com.ur.*,com.google.*,javax.*,org.aspectj.*,org.osgi.*";

    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: Host <bundle jar> <example contribution jar> <installation file>");
            System.exit(2);
        }
        final Framework framework = startFramework();
        BundleContext context = framework.getBundleContext();
        Bundle bundle = context.installBundle(new File(args[0]).toURI().toString());
        Bundle example = context.installBundle(new File(args[1]).toURI().toString());
        bundle.start();
        example.start();
        ServicesBinder servicesBinder = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));

        RobotControllerStandIn robot = new RobotControllerStandIn();
        final Injector injector = createInjector(servicesBinder, context, robot);
        servicesBinder.load(new GuiceBuilder(injector));
        for (RobotStatePackageConsumer consumer : injector.getInstance(Key.get(new TypeLiteral<Set<RobotStatePackageConsumer>>() {}))) {
            consumer.initialize(new RobotState());
        }
        final InstallationStore installationStore = injector.getInstance(InstallationStore.class);
        final File installation = new File(args[2]);
        installationStore.load(installation);
        // The robot reports its state once the installation, which the decoded state refers to, is loaded.
        robot.publishState();

        SwingUtilities.invokeLater(() -> show(injector, installationStore, installation, framework));
    }

    /** Starts an OSGi framework with fresh storage. */
    public static Framework startFramework() throws Exception {
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_BOOTDELEGATION, BOOT_DELEGATION);
        config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("standin-osgi").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        return framework;
    }

    /** Binds the services binder's declarations and the host's own services; load is left to the caller. */
    public static Injector createInjector(ServicesBinder servicesBinder, final BundleContext context, final ScriptSender scriptSender) {
        GuiceBinder binder = new GuiceBinder();
        servicesBinder.bind(binder);
        return Guice.createInjector(binder, new AbstractModule() {
            @Override
            protected void configure() {
                bind(BundleContext.class).toInstance(context);
                bind(ScriptSender.class).toInstance(scriptSender);
                // The host's extension points exist even where no bundle adds to them.
                Multibinder.newSetBinder(binder(), InstallationComponent.class);
                Multibinder.newSetBinder(binder(), InstallationComponentConversionStrategy.class);
                Multibinder.newSetBinder(binder(), RobotStatePackageConsumer.class);
                Multibinder.newSetBinder(binder(), MenuExtension.class);
            }
        });
    }

    private static void show(Injector injector, final InstallationStore installationStore, final File installation,
                             final Framework framework) {
        JTabbedPane tabs = new JTabbedPane();
        for (MenuExtension extension : injector.getInstance(Key.get(new TypeLiteral<Set<MenuExtension>>() {}))) {
            tabs.addTab(extension.getTitle(), extension.getComponent());
        }
        JFrame frame = new JFrame("Installation: " + installation.getName());
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                int status = 0;
                try {
                    installationStore.save(installation);
                    framework.stop();
                    framework.waitForStop(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 1;
                }
                System.exit(status);
            }
        });
        frame.add(tabs);
        frame.setMinimumSize(new Dimension(640, 480));
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
