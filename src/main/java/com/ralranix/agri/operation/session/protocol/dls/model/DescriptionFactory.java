/*
 * Builds a description from a device type code and a raw buffer. The code picks a subclass, and
 * that object then parses the buffer in its own setBuffer. The static create and Companion.create
 * give the same result.
 */
package com.ralranix.agri.operation.session.protocol.dls.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DescriptionFactory {
    public static final Companion Companion = new Companion(null);

    /** The companion's create, as Kotlin callers name it. */
    public static Description create(int deviceType, byte[] buffer) {
        return Companion.create(deviceType, buffer);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Description create(int deviceType, byte[] buffer) {
            Description description;
            // Only exact values match. A code such as 24 matches no case and falls to the plain
            // Description, which reads just the header. No case creates a DispenserDescription.
            switch (deviceType) {
                case 8:
                    description = new RTKDescription();
                    break;
                case 16:
                    description = new SelveMexDescription();
                    break;
                case 32:
                    description = new WG1Description();
                    break;
                case 256:
                    description = new PSeriesDescription();
                    break;
                case 768:
                    description = new RSeriesDescription();
                    break;
                default:
                    description = new Description();
            }
            // Any exception from parsing passes out of create. Otherwise each call returns a new
            // object.
            description.setBuffer(buffer);
            return description;
        }

        // The marker argument is unused; it only gives this constructor its own signature.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
