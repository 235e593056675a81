/*
 * Loads warning icons once and caches them for as long as the class is loaded. The static block
 * preloads the form warning icon when the class is first used. Every lookup goes through
 * ImageLoader, which tries the classpath and then the file system. It wraps the result in an icon
 * that keeps its full path, so asResource can turn it back into a URL.
 */
package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ImageResource {

    /**
     * Declared above the static block, so it already holds true when that block runs.
     */
    private static boolean isG5 = true;

    static
    {
        // Init cache of images on startup - if we're running on something where it needs to be loaded this way.
        if (isG5)
        {
            // Hit once to force class init
            tryGetImage("form-warning.png");
        }
    }

    private ImageResource() {
        // Must use gets via keys
    }

    private static Icon tryGetImage(String fileName) {
        if (isG5)
        {
            return ImageLoader.getIconImage("/images/icons/", fileName);
        }
        else
        {
            return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
        }
    }

    @Key("form-warning.png")
    public static Icon formWarning() {
        return tryGetImage("form-warning.png");
    }

    /**
     * Casts to ImageIcon and resolves its description, which for these icons is a classpath path
     * such as /images/icons/form-warning.png. Any other Icon type throws ClassCastException, and a
     * missing resource gives null.
     */
    public static URL asResource(Icon iconFromImageResource) {
        return ImageResource.class.getResource(((ImageIcon) iconFromImageResource).getDescription());
    }

    private static final class ImageLoader {

        static Icon getIconImage(String path, String resource) {
            // The cache is keyed by file name alone, and failed loads are cached too. A missing
            // image is therefore not retried, and later calls get the same icon with no image.
            if (!cachedIconResources.containsKey(resource))
            {
                String resourcePath = path + resource;
                cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
            }
            return cachedIconResources.get(resource);
        }

        private static BufferedImage tryToLoadImage(String resource) {
            try {
                // getResource returns null for a missing resource, and ImageIO.read rejects a null
                // URL with IllegalArgumentException, which this catch handles.
                return ImageIO.read(ImageLoader.class.getResource(resource));
            }
            catch (IOException | IllegalArgumentException e1) {
                Log.warning("Failed to load image as bundle resource", e1);
                try {
                    return ImageIO.read(new File(resource));
                }
                catch (IOException e2) {
                    Log.warning("Failed to load image as file '" + resource + "'.", e2);
                    return null;
                }
            }
        }

        private final static HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

        private static class ImageIconWrapper extends ImageIcon {
            ImageIconWrapper(String fullPathToResource, BufferedImage image) {
                if (image != null) {
                    setImage(image);
                }
                // Keeps the text after the last slash, so /images/icons/form-warning.png gives
                // form-warning.png. With no slash, lastIndexOf gives -1 and the whole path is
                // kept.
                this.name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/') + 1);
                this.fullName = fullPathToResource;
            }

            private final String name;
            private final String fullName;

            @Override
            public String getDescription() {
                return fullName;
            }

            @Override
            public String toString() {
                return "ImageIcon '" + name + "'";
            }
        }
    }

}
