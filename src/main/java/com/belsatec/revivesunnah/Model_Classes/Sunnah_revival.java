package com.belsatec.revivesunnah.Model_Classes;

/**
 * One record of a content node (Sunnah_revival, Daily_Sunnah, the adhkar nodes and the others). The
 * serial number is also the record's child key, which the detail screens look it up by.
 */
public class Sunnah_revival {
    private String tittle;
    private String description;
    private String imageUrl;
    private long serialnum;

    public Sunnah_revival() {

    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getSerialnum() {
        return serialnum;
    }

    public void setSerialnum(long serialnum) {
        this.serialnum = serialnum;
    }
}
