// Stand-in for the host application's type PackageConsumer.
package com.ur.polyscope.controllerinterface;

public interface PackageConsumer {

    /** The sizes, in bytes, of the values in a robot state package. */
    final class NumberOf {

        private NumberOf() {
        }

        public static int booleans(int n) {
            return n;
        }

        public static int bytes(int n) {
            return n;
        }

        public static int integers(int n) {
            return 4 * n;
        }

        public static int floats(int n) {
            return 4 * n;
        }
    }
}
