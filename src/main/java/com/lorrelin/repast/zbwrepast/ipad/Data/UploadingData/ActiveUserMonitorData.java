/*
 * Holds eight string fields that describe a terminal and its operator, with one getter and one
 * setter per field and a toString for logging. No field is checked or given a default, so each
 * stays null until its setter is called. Setters store null or empty values as given.
 */
package com.lorrelin.repast.zbwrepast.ipad.Data.UploadingData;

public class ActiveUserMonitorData {
   private String softid;
   private String branch_no;
   private String jh_no;
   private String oper_id;
   private String current_ver;
   private String item_ver;
   private String pos_from;
   private String memo;

   public String getSoftid(){
      return softid;
   }
   public void setSoftid(String softid){
      this.softid = softid;
   }

   public String getBranch_no(){
      return branch_no;
   }
   public void setBranch_no(String branch_no){
      this.branch_no = branch_no;
   }

   public String getJh_no(){
      return jh_no;
   }
   public void setJh_no(String jh_no){
      this.jh_no = jh_no;
   }

   public String getOper_id(){
      return oper_id;
   }
   public void setOper_id(String oper_id){
      this.oper_id = oper_id;
   }

   public String getCurrent_ver(){
      return current_ver;
   }
   public void setCurrent_ver(String current_ver){
      this.current_ver = current_ver;
   }

   public String getItem_ver() {
      return item_ver;
   }

   public void setItem_ver(String item_ver) {
      this.item_ver = item_ver;
   }

   public String getPos_from(){
      return pos_from;
   }
   public void setPos_from(String pos_from){
      this.pos_from = pos_from;
   }

   public String getMemo(){
      return memo;
   }
   public void setMemo(String memo){
      this.memo = memo;
   }

   @Override
   public String toString() {
      // Every field is wrapped in single quotes, so an unset field prints as softid='null'. That
      // looks the same as a field set to the literal text null.
      return "ActiveUserMonitorData{" +
              "softid='" + softid + '\'' +
              ", branch_no='" + branch_no + '\'' +
              ", jh_no='" + jh_no + '\'' +
              ", oper_id='" + oper_id + '\'' +
              ", current_ver='" + current_ver + '\'' +
              ", item_ver='" + item_ver + '\'' +
              ", pos_from='" + pos_from + '\'' +
              ", memo='" + memo + '\'' +
              '}';
   }
}
