/*
 * Holds one city: its id, its name and its list of districts. XmlParserHandler builds these from
 * city elements. The Serializable form also carries the district list. The Parcelable form carries
 * only the id and the name.
 */
package com.zenbeno.jinjian.mine.module.external.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Parcelable, Serializable {
    private String CId;
    private String CName;
    private List<DistrictEntity> districtList;

    public String getId() {
        return this.CId;
    }

    public void setId(String id) {
        this.CId = id;
    }

    public CityEntity() {
    }

    public CityEntity(String name, List<DistrictEntity> districtList, String id) {
        this.CName = name;
        this.districtList = districtList;
        this.CId = id;
    }

    public String getName() {
        return this.CName;
    }

    public void setName(String name) {
        this.CName = name;
    }

    public List<DistrictEntity> getDistrictList() {
        return this.districtList;
    }

    public void setDistrictList(List<DistrictEntity> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + this.CName + ", districtList=" + this.districtList + "]";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // CId must be a decimal int string, or parseInt throws NumberFormatException (for null or
        // "A1", say). Leading zeros are lost, so id "010" is written as 10.
        dest.writeInt(Integer.parseInt(this.CId));
        dest.writeString(this.CName);
    }

    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
        @Override // android.os.Parcelable.Creator
        public CityEntity createFromParcel(Parcel source) {
            CityEntity model = new CityEntity();
            // Fields are read in the order writeToParcel wrote them. The id comes back as the
            // int's decimal string, so "010" returns as "10". districtList stays null.
            model.setId("" + source.readInt());
            model.setName(source.readString());
            return model;
        }

        @Override // android.os.Parcelable.Creator
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
