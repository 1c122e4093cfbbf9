/*
 * Describes a beer style as a fixed id and display name, with a built-in list of ten styles;
 * toString yields the name, so adapters that show toString display it.
 */
package com.bratevan.android.api.command;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * A beer style; ALL_STYLES lists the common ones that the dashboard offers.
 */
public class Style implements Serializable {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws.
     */
    public static final List<Style> ALL_STYLES = Arrays.asList(new Style(1, "Pale Ale"), new Style(2, "India Pale Ale"),
            new Style(3, "Pilsener"), new Style(4, "Wheat Beer"), new Style(5, "Stout"), new Style(6, "Porter"),
            new Style(7, "Belgian Ale"), new Style(8, "Bock"), new Style(9, "Sour Ale"), new Style(10, "Barley Wine"));

    public final int id;
    public final String name;

    public Style(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

}
