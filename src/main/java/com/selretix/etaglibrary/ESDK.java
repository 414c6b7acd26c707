/*
 * Drives an ISO 15693 tag reader (hfReader) over an Android serial port. open builds the port and
 * reader, configures the reader and resets RF, and closes the port if either step returns
 * non-zero. The other methods use the reader and port that open stores, so open must run first.
 * Marking and erasing both read UIDs first and go on only on status 0, then write block 0x01 of
 * the given tags; dispose closes the port.
 */
package com.selretix.etaglibrary;

import android.util.Pair;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import utils.SerialPortUtils;

public class ESDK implements IESDK {

    hfReader reader = null;  //模块操作对象
    private SerialPortUtils serialCom=null;   //串口操作对象
    public ESDK()
    {
    }
    //打开串口模块
    @Override
    public boolean open() throws SecurityException, IOException, InvalidParameterException {
        boolean returnValue=false;
        //开启读写器
        serialCom =new SerialPortUtils();
        reader = new hfReader();
       // A non-numeric Config.rate makes parseInt throw NumberFormatException before any reader
       // call.
       serialCom.open(Config.com,Integer.parseInt(Config.rate));

        // Success needs both calls to return 0; the fields keep their objects even when the port
        // is closed on failure.
        if(reader.hfReaderConfigIso156930Bycom(serialCom,0,0x01,1)==0)
        {
            if(reader.hfReaderCtrlRfResetByCom(serialCom)==0)
            {
                returnValue = true;
            }
            else{
                serialCom.close();
            }
        }
        else
        {
            serialCom.close();
        }


        return returnValue ;
    }

    //标记标签
    @Override
    public boolean tryMarkTag(String id, int chanel,List<String> tagUid) {
        boolean returnValue = false;
       //读取Uid
        if( readUid(new ArrayList<String>()) == 0)
        {
            // 写入数据
            if( weiteUid(id,chanel,tagUid) ==0) {

                returnValue = true;
            }
        }

        return returnValue;
    }

    @Override
    public boolean tryReadRFTag(List<Pair<String, String>> readTag) {
        boolean returnValue=false;
        if(readTag == null){
            readTag = new ArrayList<Pair<String, String>>();
        }
        HashMap<String, String> Result = new HashMap<String, String>();
        // True only when the call returns 0 and yields at least one entry; each map key and its
        // value become one Pair.
        if(reader.iso15693OpTagsRUidAndBlockBycom(serialCom, 0, 1, Result)==0 && Result.size()>0){
            Iterator<String> iterator = Result.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = Result.get(key);
                Pair<String, String> data = new Pair<String, String>(key, value);
                readTag.add(data);
            }
            Result.clear();
            returnValue = true;
        }
        return returnValue;
    }

    //擦除标签
    @Override
    public boolean tryEarseTag( List<String> uid) {
        boolean bRet = false;

        //读取Uid
        if (readUid(new ArrayList<String>()) == 0) {
            // Erasing writes zeros to the same block 0x01 that marking writes.
            String data = "00000000";
            // A uid list that is not an ArrayList is copied into one before writing.
            if (reader.iso15693OpTagsWriteBlockBycom(serialCom,0,0x01,asArrayList(uid),data) ==0) {
                bRet = true;
            }
        }

       return bRet;
    }

    @Override
    public void dispose() {
       // Throws NullPointerException if open was never called, since serialCom is still null.
       serialCom.close();
    }

    //读取标签的Uid
    private int readUid(ArrayList<String> results)
    {
        return  reader.ReadUidIso156930GBycom(serialCom,0,1,(byte)0x00,results) ;
    }

    //写标签数据
    private int weiteUid(String id,int chanel,List<String> tagUid)
    {
        String str_id = String.valueOf(id); //id转字符串
        //补全六位
        StringBuffer str = new StringBuffer();
        // An id of six or more characters gives a non-positive count, so no zeros are added.
        int addNumber = 6 - str_id.length();
        for(int i = 0; i < addNumber; i++) {
            str.append("0");
        }

        //字符串拼接
        String data = String.format("%02d",chanel);
        data = str + str_id + data;  //组合要写入的字符串
        // Example: id "123" and chanel 5 give "000"+"123"+"05" = "00012305", parsed as 12305 and
        // written as hex "00003011"; a non-numeric id makes parseLong throw.
        data = String.format("%08X", Long.parseLong(data)); //按十进制数存入数据块, 读卡时16进制转回十进制

        List<String> uid = new ArrayList<String>();

        return  reader.iso15693OpTagsWriteBlockBycom(serialCom,0,0x01,asArrayList(tagUid),data);
    }

    //转换为ArrayList, 已是ArrayList或为null时原样返回
    private static ArrayList<String> asArrayList(List<String> list)
    {
        // An ArrayList is cast and passed on as the same instance, not copied.
        return (list == null || list instanceof ArrayList) ? (ArrayList<String>) list : new ArrayList<String>(list);
    }


}
