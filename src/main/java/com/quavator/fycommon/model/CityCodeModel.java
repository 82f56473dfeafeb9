/*
 * Serializable city entry that holds only a name, set in the constructor.
 */
package com.quavator.fycommon.model;

import java.io.Serializable;

public class CityCodeModel implements Serializable {

    private String name;

    public CityCodeModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
