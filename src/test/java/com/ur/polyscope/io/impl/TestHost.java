package com.ur.polyscope.io.impl;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.injection.GuiceBuilder;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.standin.Host;
import com.ur.standin.InstallationStore;
import com.ur.standin.RobotControllerStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The bundle wired as the host wires it, in one OSGi framework shared by the whole test run, with a
 * robot controller stand-in that records the script lines it receives. The installation listeners
 * register in a static registry, so a test that registers contributions unregisters them again.
 */
public class TestHost {

    private static BundleContext context;

    public final Injector injector;
    private final List<String> scriptLines = new ArrayList<String>();

    public TestHost() throws Exception {
        RobotControllerStandIn robot = new RobotControllerStandIn() {
            @Override
            public void sendScript(String script) {
                scriptLines.add(script);
                super.sendScript(script);
            }
        };
        ServiceBinderImpl servicesBinder = new ServiceBinderImpl();
        injector = Host.createInjector(servicesBinder, context(), robot);
        servicesBinder.load(new GuiceBuilder(injector));
        for (RobotStatePackageConsumer consumer : injector.getInstance(Key.get(new TypeLiteral<Set<RobotStatePackageConsumer>>() {}))) {
            consumer.initialize(new RobotState());
        }
        load(null);
        robot.publishState();
    }

    /** The system bundle's context of the shared framework. */
    public static synchronized BundleContext context() throws Exception {
        if (context == null) {
            context = Host.startFramework().getBundleContext();
        }
        return context;
    }

    /** Loads the installation file, or a new installation where it is null. */
    public void load(File installation) throws IOException {
        injector.getInstance(InstallationStore.class).load(installation != null ? installation : new File("target/absent.installation"));
    }

    /** Writes an installation file of the given entries (key, value, ...). */
    public static File installation(Path dir, String... entries) throws IOException {
        Properties properties = new Properties();
        for (int i = 0; i < entries.length; i += 2) {
            properties.setProperty(entries[i], entries[i + 1]);
        }
        File file = Files.createTempFile(dir, "test", ".installation").toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
        return file;
    }

    public List<String> scriptLines() {
        return scriptLines;
    }

    /** Installs a bundle holding the classes under root/dir, with the given manifest headers (name, value, ...). */
    public static Bundle installBundle(Path root, String dir, String... headers) throws Exception {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("Bundle-ManifestVersion", "2");
        for (int i = 0; i < headers.length; i += 2) {
            manifest.getMainAttributes().putValue(headers[i], headers[i + 1]);
        }
        File jar = File.createTempFile("bundle", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
             Stream<Path> files = Files.walk(root.resolve(dir))) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new JarEntry(root.relativize(file).toString().replace(File.separatorChar, '/')));
                Files.copy(file, out);
            }
        }
        return context().installBundle(jar.toURI().toString());
    }
}
