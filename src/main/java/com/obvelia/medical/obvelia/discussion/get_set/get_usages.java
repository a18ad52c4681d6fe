/*
 * Pairs an id with a name, both kept as the strings the constructor receives.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class get_usages {
    String id;
    String name;

    public get_usages(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
