package com.ralranix.agri.auth.ui.poster;

/**
 * The saved agreement record (prefs key "Privacy_Agreement", as JSON): when the user last accepted
 * it, in seconds, and whether the server has a newer agreement to show.
 */
public final class PrivacyAgreementTimeBean {
    private long updateAt;
    private boolean isUpdate;

    public long getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
