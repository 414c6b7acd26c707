/*
 * Holds process-wide settings as public static mutable fields; ESDK.open reads com and rate, so
 * they must be set before open is called.
 */
package com.selretix.etaglibrary;

public class Config  {

    public static String com="COM2"; //串口



    /**
     * Must be a decimal integer string, since open parses it with Integer.parseInt.
     */
    public static String rate="38400"; //速率
    public static String ip="192.168.0.222";  //IP
    public static String port = "2000"; //端口

    public static String frame = "8E1";      //模块的帧格式
    public static byte blkno = (byte)0x02; //数据块索引
    public static byte length=0x01;      //一次读块的个数，在获取Uid后有效
    public static byte secno=0;             //EPC标签的扇区

    public static byte verifyblkno=0x01;    //校验时，读数据的开始地址
    public static byte verifylength=0x01;   //校验时，读数据的长度
    public static int type;                 //模块类型
}
