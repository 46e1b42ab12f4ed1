/*
 * Plain holder for three area figures kept as doubles: a personal total, a team total and today's
 * personal total. Each starts at 0.0, so an unset figure reads as zero, and the setters store any
 * value, negative or NaN included, without checks.
 */
package com.ralranix.cloud.agri.model;

public final class Statistics {

    private double personal_area_size = 0.0;
    private double team_area_size = 0.0;
    private double today_personal_area_size = 0.0;

    public final double getPersonal_area_size() {
        return personal_area_size;
    }

    public final double getTeam_area_size() {
        return team_area_size;
    }

    public final double getToday_personal_area_size() {
        return today_personal_area_size;
    }

    public final void setPersonal_area_size(double personal_area_size) {
        this.personal_area_size = personal_area_size;
    }

    public final void setTeam_area_size(double team_area_size) {
        this.team_area_size = team_area_size;
    }

    public final void setToday_personal_area_size(double today_personal_area_size) {
        this.today_personal_area_size = today_personal_area_size;
    }
}
