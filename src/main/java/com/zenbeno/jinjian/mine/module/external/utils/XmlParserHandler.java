/*
 * A SAX handler that turns nested province, city and district elements into a tree of entities.
 * startDocument starts a fresh result list. startElement creates an entity from the element's
 * attributes, and endElement adds the open entity to its open parent. The handler keeps only the
 * most recent province, city and district, so the XML must nest districts inside cities inside
 * provinces. Text content is ignored.
 */
package com.zenbeno.jinjian.mine.module.external.utils;

import com.zenbeno.jinjian.mine.module.external.bean.CityEntity;
import com.zenbeno.jinjian.mine.module.external.bean.DistrictEntity;
import com.zenbeno.jinjian.mine.module.external.bean.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {
    CityEntity city;
    DistrictEntity district;
    ProvinceEntity province;
    private List<ProvinceEntity> provinceList;

    /**
     * Null until a parse reaches startDocument. Each new parse replaces the list.
     */
    public List<ProvinceEntity> getDataList() {
        return provinceList;
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public void startDocument() throws SAXException {
        this.provinceList = new ArrayList<>();
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            this.province = new ProvinceEntity();
            // Attributes are read by position, not by name: index 0 is the name and index 1 the
            // id. Their order in the XML matters, and a missing second attribute gives a null id.
            this.province.setName(attributes.getValue(0));
            this.province.setId(attributes.getValue(1));
            this.province.setCityList(new ArrayList<>());
        } else if (qName.equals("city")) {
            this.city = new CityEntity();
            this.city.setName(attributes.getValue(0));
            this.city.setId(attributes.getValue(1));
            this.city.setDistrictList(new ArrayList<>());
        } else if (qName.equals("district")) {
            this.district = new DistrictEntity();
            this.district.setName(attributes.getValue(0));
            this.district.setId(attributes.getValue(1));
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // An entity joins its parent only when its end tag arrives. A district with no city opened
        // before it, or a city with no province, throws NullPointerException here.
        if (qName.equals("district")) {
            this.city.getDistrictList().add(this.district);
        } else if (qName.equals("city")) {
            this.province.getCityList().add(this.city);
        } else if (qName.equals("province")) {
            this.provinceList.add(this.province);
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public void characters(char[] ch, int start, int length) throws SAXException {
    }
}
