/*
 * Holds one list row's values as plain strings with getters and setters, and does no parsing or
 * checking, so distances, prices and coordinates stay exactly as the caller set them.
 */
package com.valbevan.sortlistview;

/**
 * A station row of the search list. first_word is the upper-case initial of the name's pinyin, or
 * "#" when that is not a letter A-Z; rows are sorted and sectioned by it.
 */
public class SortModel {
    private String name;
    private String info;
    /**
     * Kept as text, so ordering rows by distance needs the caller to parse it.
     */
    private String distance;
    private String gasOil92;
    private String gasOil95;
    private String gasOil0;
    /**
     * Latitude and longitude are stored as strings and must be parsed before numeric use, such as
     * coordinate conversion.
     */
    private String latitude;
    private String longitude;
    /**
     * Sorting and section headers read this key, but nothing here computes it; the caller must set
     * it before sorting.
     */
    private String first_word;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGasOil92() {
        return gasOil92;
    }

    public void setGasOil92(String gasOil92) {
        this.gasOil92 = gasOil92;
    }

    public String getGasOil95() {
        return gasOil95;
    }

    public void setGasOil95(String gasOil95) {
        this.gasOil95 = gasOil95;
    }

    public String getGasOil0() {
        return gasOil0;
    }

    public void setGasOil0(String gasOil0) {
        this.gasOil0 = gasOil0;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFirst_word() {
        return first_word;
    }

    public void setFirst_word(String first_word) {
        this.first_word = first_word;
    }
}
