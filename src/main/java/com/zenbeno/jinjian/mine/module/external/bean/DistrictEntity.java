/*
 * Holds one district as an id and a name. The two-argument constructor stores its zipcode argument
 * as the id, and toString labels that id as zipcode.
 */
package com.zenbeno.jinjian.mine.module.external.bean;

import java.io.Serializable;

public class DistrictEntity implements Serializable {
    private String DId;
    private String DName;

    public String getId() {
        return this.DId;
    }

    public void setId(String id) {
        this.DId = id;
    }

    public DistrictEntity() {
    }

    public DistrictEntity(String name, String zipcode) {
        this.DName = name;
        this.DId = zipcode;
    }

    public String getName() {
        return this.DName;
    }

    public void setName(String name) {
        this.DName = name;
    }

    @Override
    public String toString() {
        return "DistrictModel [name=" + this.DName + ", zipcode=" + this.DId + "]";
    }
}
