/*
 * Plain holder for the text of one product offer: title, description, quota and required
 * materials, all kept as strings.
 */
package com.zenbeno.jinjian.home.bean;

/*
*产品数据
* */
public class ProductBean {

    private String schemeTile;//方案标题
    private String describe;//描述
    private String quota;//额度
    private String material;//所需材料


    /**
     * This is the only constructor and it takes all four values in field order, so no empty
     * instance can be built; the setters later replace single fields. The quota is kept as text,
     * so any arithmetic needs parsing by the caller.
     */
    public ProductBean(String schemeTile, String describe, String quota, String material) {
        this.schemeTile = schemeTile;
        this.describe = describe;
        this.quota = quota;
        this.material = material;
    }

    public String getSchemeTile() {
        return schemeTile;
    }

    public void setSchemeTile(String schemeTile) {
        this.schemeTile = schemeTile;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
