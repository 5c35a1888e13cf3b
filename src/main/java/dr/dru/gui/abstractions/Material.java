package dr.dru.gui.abstractions;

import org.jetbrains.annotations.ApiStatus;

/**
 * Class type wrapping for {@link Material}
 */
@ApiStatus.Experimental
interface Material
{
    String name();

    /**
     * @return Whether the {@link Material} is supported on the running server version or not
     */
    boolean isSupported();

    /**
     * Useful to return the right {@link Material} depending on whether or not it is available on the running server
     */
    default Material or(Material other) {return this.isSupported() ? this : other;}

    /**
     * An interface cannot supply default equals or hashCode, so each implementation defines both
     * and must keep them consistent.
     */
    boolean equals(Object another);

    int hashCode();
}
