package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

/**
 * One stored image record; several records can share an applyId and differ by type and imageType.
 */
public class ApplyerImageInfo {
    /**
     * id    专属id，保存时识别用
     * userInfoId         个人基本信息id
     * userId       用户id
     * applyId         申请id
     * type       申请图片的信息类型:
     * ZZZM，在职证明 GRZZZM，个人征信证明 SRZM，收入证明 SBGJJZM，社保公积金证明 XYKZM，信用卡证明 ZCZM，资产证明 DC，单词信息（对应 为空）
     * imageId       图片id
     * small       图片地址，25%的尺寸
     * artWork水印，50%的尺寸
     * imageType         图片类型
     * id_card_1   的身份证正面
     * id_card_2	的身份证反面
     * id_card_3	的手持身份证正面
     * id_card_4	的手持身份证反面
     * id_card_5	的有效身份证 正面
     * id_card_6	的有效身份证反面
     * id_card_7	的有效身份证手持
     * create_time        创建时间
     * update_time        修改时间
     * logical_del           逻辑删除标识(0:正常状态，1:删除状态)
     */
    public String id;
    public String userInfoId;
    public String userId;
    public String applyId;
    public String type;
    public String imageId;
    public String small;
    public String artWork;
    public String imageType;
    /**
     * createTime is numeric while updateTime is a String, so the two cannot be compared directly.
     */
    public long createTime;
    public String updateTime;
    public int logicalDel;

}
