/*
 * Packs eight on/off flags for spray heads into the low bits of one int, with bit i for head i.
 */
package com.ralranix.agri.operation.session.protocol.fc.model.spray;

public class SprayTask {
    private int data;

    public SprayTask() {
    }

    public SprayTask(int data) {
        this.data = data;
    }

    public int data() {
        return data;
    }

    public boolean isEnable(int index) {
        // Indexes outside 0-7 read as off. For example, data 5 (binary 101) gives true for 0 and 2
        // and false for 1.
        if (index < 0 || index > 7) return false;
        int mask = 1 << index;
        int masked = data & mask;
        return masked == mask;
    }

    /**
     * Set spray state
     *
     * @param index index of head, 0-7
     * @param enable spray enable or not
     */
    public void setEnable(int index, boolean enable) {
        if (enable) {
            data = data | (0x1 << index);
        } else {
            data = data & ~(0x1 << index);
        }
    }
}
