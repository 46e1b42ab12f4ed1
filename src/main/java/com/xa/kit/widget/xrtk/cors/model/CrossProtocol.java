package com.xa.kit.widget.xrtk.cors.model;

/**
 * The caster protocol of a CorsUser; the NTRIP clients speak version 1.
 */
public enum CrossProtocol {
    NTRIP_V1
}
