/*
 * Serializable wrapper around one list of pos_service_Param entries.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.ReturnData;

import java.io.Serializable;
import java.util.List;

public class ListPosServiceParam implements Serializable{
    /**
     * Java serialization of this object also writes the list, so the list and its elements must be
     * serializable too.
     */
    private List<pos_service_Param> mListpos_service_Param;

    public List<pos_service_Param> getmListpos_service_Param() {
        return mListpos_service_Param;
    }

    public void setmListpos_service_Param(List<pos_service_Param> mListpos_service_Param) {
        this.mListpos_service_Param = mListpos_service_Param;
    }

    @Override
    public String toString() {
        return "list_pos_service_Param{" +
                "mListpos_service_Param=" + mListpos_service_Param +
                '}';
    }
}
