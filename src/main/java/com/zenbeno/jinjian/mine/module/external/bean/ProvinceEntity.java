/*
 * A mutable province node with a name, an id and its cities. Only the city list can be read back,
 * and getCityList returns null until setCityList has been called.
 */
package com.zenbeno.jinjian.mine.module.external.bean;

import java.util.List;

/**
 * 省份及其城市列表
 */
public class ProvinceEntity {

    private String name;
    private String id;
    private List<CityEntity> cityList;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
