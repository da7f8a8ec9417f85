// Stand-in for the Baidu location SDK's nearby point of interest.
package com.baidu.location;

public class Poi {

    private final String name;

    public Poi(String id, String name, double rank) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
