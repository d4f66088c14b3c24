/*
 * Static fields shared across activities; IslamicParentingNew stores a tapped key in id.
 */
package com.belsatec.revivesunnah;

public class HelperClass {
    public static String id;
    public static String name;
}
