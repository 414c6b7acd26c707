package com.lorrelin.repast.zbwrepast.ipad.Data.Data;

/**
 * 整单备注
 */
public class AllMemoData {
    private String content;
    private boolean bIsShow;//是否选中

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isbIsShow() {
        return bIsShow;
    }

    public void setbIsShow(boolean bIsShow) {
        this.bIsShow = bIsShow;
    }

    /**
     * Memos restored from the saved text are new objects, so the selected list finds them by
     * content when one is removed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AllMemoData)) return false;
        String other = ((AllMemoData) o).content;
        return content == null ? other == null : content.equals(other);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
