/*
 * Heading identified and ordered only by its display name, so equal names give equal, same-hashing
 * and zero-comparing headings.
 */
package com.ur.polyscope.io.impl.tool.view;

public class ResourceControllerHeading implements Comparable<ResourceControllerHeading>{

    private final String displayName;

    public ResourceControllerHeading(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof ResourceControllerHeading)) {
            return false;
        }

        ResourceControllerHeading heading = (ResourceControllerHeading) object;
        return this.displayName.equals(heading.getDisplayName());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With a seed of 1 this is 37 plus the name's hash.
        result = 37 * result + this.displayName.hashCode();
        return result;
    }

    @Override
    public int compareTo(ResourceControllerHeading other) {
        // Plain String order, so "B" sorts before "a".
        return this.getDisplayName().compareTo(other.getDisplayName());
    }
}
