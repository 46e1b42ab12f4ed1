/*
 * Builds a sharing payload. The constructor assigns a random UUID guid and the numeric code of a
 * TargetType, and addLand and addTarget fill two lists. These fields never change after
 * construction, though the lists stay mutable through their getters.
 */
package com.ralranix.cloud.agri.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class ShareLandBody {

    private final String guid;
    private final int type;

    private final List<String> lands;

    private final List<String> targets;

    public final void addLand(String uid) {
        // A linear contains check means a repeated uid, null included, is stored only once.
        if (!this.lands.contains(uid)) {
            this.lands.add(uid);
        }

    }

    public final void addTarget(String uid) {
        if (!this.targets.contains(uid)) {
            this.targets.add(uid);
        }

    }

    public final String getGuid() {
        return this.guid;
    }

    public final int getType() {
        return this.type;
    }

    public final List<String> getLands() {
        return this.lands;
    }

    public final List<String> getTargets() {
        return this.targets;
    }

    public ShareLandBody(TargetType type) {
        this.guid = UUID.randomUUID().toString();
        this.lands = new ArrayList<>();
        this.targets = new ArrayList<>();
        this.type = type.getType();
    }

    public ShareLandBody() {
        // Defaults to CONTRACT, so getType returns 4.
        this(TargetType.CONTRACT);
    }


    public static enum TargetType {
        QR(1),
        INDIVIDUAL(2),
        TEAM(3),
        CONTRACT(4);

        private final int type;

        public int getType() {
            return type;
        }

        private TargetType(int type) {
            this.type = type;
        }
    }
}
