package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

/**
 * 表结构的一列（pragma table_info 的一行）
 */
public class table_info {
    private String cid;
    private String name;
    private String type;
    private String notnull;
    private String dflt_value;
    private String pk;

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Name is the only field with a getter, so callers can read a column's name but none of its
     * other attributes.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNotnull(String notnull) {
        this.notnull = notnull;
    }

    public void setDflt_value(String dflt_value) {
        this.dflt_value = dflt_value;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
