/*
 * A bean with a no-argument constructor and a getter and setter for each field, shaped for mapping
 * to and from a database child. Its property names match the keys the tests read back from stored
 * requests.
 */
package com.belsatec.revivesunnah.Model_Classes;

/**
 * One child of "Prayer_Request". duaCounter counts the users who prayed for it.
 */
public class prayer_request {
    private String dua;
    private String name;
    private String date;
    private String country;
    /**
     * This is a Long object rather than a long, so it is null when the stored child has no
     * counter; new requests store 0.
     */
    private Long duaCounter;

    public prayer_request() {

    }

    public String getDua() {
        return dua;
    }

    public void setDua(String dua) {
        this.dua = dua;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getDuaCounter() {
        return duaCounter;
    }

    public void setDuaCounter(Long duaCounter) {
        this.duaCounter = duaCounter;
    }
}
