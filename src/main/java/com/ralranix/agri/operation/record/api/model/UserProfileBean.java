/*
 * Flat Gson-filled holder for seven profile values, with no checks or logic; Gson writes the
 * fields directly, so the setters never run during parsing, and absent keys leave numbers 0 and
 * strings null.
 */
package com.ralranix.agri.operation.record.api.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileBean {
    @SerializedName("area_size")
    private double areaSize;

    @SerializedName("avatar")
    private String avatar;

    /**
     * flights and id are int, so each must be a whole JSON number within int range, else Gson
     * rejects the whole profile.
     */
    @SerializedName("flights")
    private int flights;

    @SerializedName("grade")
    private String grade;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * years, like area_size, is double, so a JSON 2 reads as 2.0 and 1.5 is kept as given.
     */
    @SerializedName("years")
    private double years;

    public double getAreaSize() {
        return areaSize;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFlights() {
        return flights;
    }

    public String getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getYears() {
        return years;
    }

    public void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFlights(int flights) {
        this.flights = flights;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setYears(double years) {
        this.years = years;
    }
}
