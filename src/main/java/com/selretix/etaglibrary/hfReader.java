/*
 * Drives an HF RFID reader over USB bulk transfer or a serial port. It builds command frames (head
 * bytes 0x7E 0x55, a length byte, 16-bit source and destination addresses, command, a reserved
 * byte, payload and CRC), sends them, and parses the single reply byte by byte into one shared
 * receive buffer. Each command method (RF control, configuration, ISO 14443A and ISO 15693 UID and
 * block access) calls formatFrame or formatLongFrame, then one transceive method, then checkFrame,
 * and reads reply fields from rxFrame at fixed offsets. formatFrame must run right before
 * transceiveFrame, because the USB send length comes from iLen_Frame. The multi-tag serial write
 * methods reuse UIDs stored by ReadUidIso156930GBycom, so that read must come first.
 */
package com.selretix.etaglibrary;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import utils.ChangeTool;
import utils.SerialPortUtils;

/**
 * All exchange state (frameState, rxFrame, rxFrameLen, rxFrameIndex, specialLen, iLen_Frame) and
 * the stored inventory live in unsynchronized instance fields, so calls on one instance must not
 * overlap. Each transceive method resets the receive state before it starts polling.
 */
public class hfReader {

    // CRC 参数
    private static final int POLYNOMIAL = 0x8408;
    private static final int PRESET_VALUE = 0xFFFF;

    /**
     * Current receiver state, one of the HFREADER_UART_STAT_* values. Each transceive method sets
     * it to idle, and receiveFrame or receiveLongFrame advance it byte by byte until the end
     * state.
     */
    private int frameState;
    /**
     * Every frame in both directions starts with this pair; the receivers hunt for it to
     * synchronise on a new frame.
     */
    public final byte HFREADER_FRAME_HEAD1 = 0x7E;
    public final byte HFREADER_FRAME_HEAD2 = 0x55;
    /**
     * Offsets in an outgoing command frame: length byte at 2, source address low byte first at
     * 3-4, destination at 5-6, command at 7, reserved byte at 8, payload from 9, then two CRC
     * bytes.
     */
    public final byte HFREADER_FRAME_POS_HEAD1 = 0;
    public final byte HFREADER_FRAME_POS_HEAD2 = 1;
    public final byte HFREADER_FRAME_POS_LEN = 2;
    public final byte HFREADER_FRAME_POS_SRCAddr = 3;
    public final byte HFREADER_FRAME_POS_DESTADDR = 5;
    public final byte HFREADER_FRAME_POS_CMD = 7;    //命令
    public final byte HFREADER_FRAME_POS_RFU = 8;
    public final byte HFREADER_FRAME_POS_PAR = 9;

    /**
     * Offsets in a reply frame. It carries an extra flag byte at 7, which shifts command, reserved
     * byte and payload one place right of the command layout. All parsing methods read rxFrame
     * through these.
     */
    public final byte HFREADER_RFRAME_POS_HEAD1 = 0;
    public final byte HFREADER_RFRAME_POS_HEAD2 = 1;
    public final byte HFREADER_RFRAME_POS_LEN = 2;
    public final byte HFREADER_RFRAME_POS_SRCADDR = 3;
    public final byte HFREADER_RFRAME_POS_DESTADDR = 5;
    public final byte HFREADER_RFRAME_POS_FLAG = 7;
    public final byte HFREADER_RFRAME_POS_CMD = 8;
    public final byte HFREADER_RFRAME_POS_RFU = 9;
    public final byte HFREADER_RFRAME_POS_PAR = 10;

    /**
     * formatFrame inserts this byte at position 7 when isRspFrame is set, which produces the reply
     * layout.
     */
    public final byte HFREADER_FRAME_RESPONSE_FLAG = 0x1F;
    /**
     * 11 bytes: a command frame with an empty payload (9 header bytes plus 2 CRC bytes).
     */
    public final byte HFREADER_FRAME_MIN_LEN = (HFREADER_FRAME_POS_PAR + 2);   //11+X
    /**
     * 14 bytes: the reply layout up to its payload start (10) plus 4 trailing bytes, the last two
     * of which are the CRC.
     */
    public final byte HFREADER_RFRAME_MIN_LEN = (HFREADER_RFRAME_POS_PAR + 4);   //14+X
    /**
     * The cast stores -16 in a Java byte; the trailing note gives the unsigned value, so mask with
     * 0xFF before any numeric comparison.
     */
    public final byte HFREADER_FRAME_DATA_MAX_LEN = (byte) 0xF0;    //240
    public final byte HFREADER_FRAME_DATA_MIN_LEN = 4;    // 4:4+X
    /**
     * As a Java byte this holds -1.
     */
    public final byte HFREADER_BUFFER_MAX = (byte) 0xFF;
    public final byte HFREADER_RFU = 0x00;
    /**
     * Capacity of rxFrame; both receive state machines drop back to idle rather than write past
     * it.
     */
    public final int HFREADER_LBUFFER_MAX = 4096;
    public final int HFREADER_UART_FLAG_RCV = 0x80;
    public final int HFREADER_UART_STAT_IDLE = 0x00;
    /**
     * The three receiving states have bit 0x80 set, so they never equal idle, timeout or end.
     */
    public final int HFREADER_UART_STAT_HEAD1 = 0x80 | 0x01;
    public final int HFREADER_UART_STAT_HEAD2 = 0x80 | 0x02;
    public final int HFREADER_UART_STAT_DATA = 0x80 | 0x04;  //接收  132
    /**
     * The transceive methods set this when polling runs out, which makes them return -3.
     */
    public final int HFREADER_UART_STAT_TO = 5;//主机超时
    /**
     * The receivers set this once the expected length is stored; later bytes fall into their
     * default case and are dropped.
     */
    public final int HFREADER_UART_STAT_END = 6;//接收完
    /**
     * While frameState holds this value, both receivers ignore input entirely.
     */
    public final int HFREADER_UART_STAT_TX = -1;   //-1

    public final int HFREADER_ISO14443A_LEN_MAX_UID = 10;                                //define the max uid length
    public final int HFREADER_ISO14443A_LEN_SIGNAL_UID = 4;                          //
    public final int HFREADER_ISO14443A_LEN_DOUBLE_UID = 7;                          //
    public final int HFREADER_ISO14443A_LEN_TRIPLE_UID = 10;                          //
    public final int HFREADER_ISO14443A_LEN_M1_KEY = 6;                               //M1 card use the 6 byte password
    public final int HFREADER_ISO14443A_LEN_M1BLOCK = 16;                            //
    public final int HFREADER_ISO14443A_LEN_M1VALUE = 4;
    public final int HFREADER_ISO14443A_LEN_M1SECTOR = 4;
    public final int HFREADER_ISO14443A_LEN_M0KEY = 4;
    public final int HFREADER_ISO14443A_LEN_M0PCK = 2;
    public final int HFREADER_ISO14443A_LEN_M0BLOCK = 4;
    public final int HFREADER_ISO14443A_LEN_M0CNT = 3;
    public final int HFREADER_ISO14443A_LEN_M0SIG = 32;
    public final int HFREADER_ISO14443A_M0U2KEY_LEN = 16;
    public final int HFREADER_ISO14443A_TOPAZ_BLOCK_LEN = 8;
    public final int HFREADER_ISO14443A_TOPAZ_UID_LEN = 7;
    public final int HFREADER_ISO14443A_UID_MAX_NUM = 15;
    public final int HFREADER_ISO14443A_MOBLOCKNUM_MAX = 52;
    public final int HFREADER_ISO14443A_M1BLOCKNUM_MAX = 13;
    public final int HFREADER_ISO14443A_TOPAZBLOCKNUM_MAX = 26;


    /*****************ISO14443A CMDs******************/
    public final byte HFREADER_ISO14443A_CMD_ACTIVE_SUID = 0x15;
    public final byte HFREADER_ISO14443A_CMD_READ_UID = 0x16;
    /**************ISO15693 COMMANDS************/
    public final byte HFREADER_ISO15693_CMD_READ_UID = 0x11;
    /**
     * Sent by iso156930GetUid, ReadUidIso156930GBycom and iso15693OpTagsRUidAndBlockBycom, each of
     * which checks the reply's command byte against it.
     */
    public final byte HFREADER_ISO15693_CMD_DIROPTAG = 0x30;
    /**
     * Command code of the long frames built by both iso15693OpTagsWriteBlockBycom overloads.
     */
    public final byte HFREADER_ISO15693_CMD_DIRWTAG = 0x31;
    /****************hfReader CMDs*****************/
    public final byte HFREADER_FRAME_CMD_SET_CFG = (byte) 0xF4;
    public final byte HFREADER_FRAME_CMD_GET_CFG = (byte) 0xF5;
    public final byte HFREADER_FRAME_CMD_SET_VERSION = (byte) 0xF6;
    public final byte HFREADER_FRAME_CMD_GET_VERSION = (byte) 0xF7;
    /**
     * Sent by both RF reset methods, whose replies are matched against it.
     */
    public final byte HFREADER_FRAME_CMD_RF_CTRL = (byte) 0xF0;
    public final byte HFREADER_FRAME_CMD_TRIGGLE_CTRL = (byte) 0xF1;
    public final byte HFREADER_FRAME_CMD_SEL_ANT = (byte) 0xF2;
    public final byte HFREADER_FRAME_CMD_SET_IO = (byte) 0xE9;
    public final byte HFREADER_FRAME_CMD_GET_IO = (byte) 0xE6;
    public final byte HFREADER_FRAME_CMD_CFG_IO = (byte) 0xEA;
    public final byte HFREADER_FRAME_CMD_SET_PWR = (byte) 0xFA;
    public final byte HFREADER_FRAME_CMD_SET_INFRARED = (byte) 0xA0;
    /****************ISO14443A CMDs*****************/
    public final byte HFREADER_ISO14443A_CMD_AUTHRB = 0x70;
    public final byte HFREADER_ISO14443A_CMD_AUTHWB = 0x71;
    public final byte HFREADER_ISO14443A_CMD_AUTHRV = 0x72;
    public final byte HFREADER_ISO14443A_CMD_AUTHWV = 0x73;
    public final byte HFREADER_ISO14443A_CMD_AUTHV = 0x74;
    public final byte HFREADER_ISO14443A_CMD_RM0BLOCK = 0x75;
    public final byte HFREADER_ISO14443A_CMD_WM0BLOCK = 0x76;
    public final byte HFREADER_ISO14443A_CMD_RATS = 0x77;
    public final byte HFREADER_ISO14443A_CMD_PCTRLESAM = 0x78;
    public final byte HFREADER_ISO14443A_CMD_APDU = 0x7A;
    public final byte HFREADER_ISO14443A_CMD_HALT = 0x7B;
    public final byte HFREADER_ISO14443A_CMD_DESEL = 0x7C;
    public final byte HFREADER_ISO14443A_CMD_DTU = 0x7F;
    /****************ISO15693 CMDs*****************/
    public final byte HFREADER_ISO15693_CMD_READ_MBLOCK = 0x22;
    public final byte HFREADER_ISO15693_CMD_WRITE_MBLOCK = 0x23;
    public final byte HFREADER_ISO15693_CMD_LOCK_BLOCK = 0x2C;
    /**
     * ISO 15693 blocks are 4 bytes and UIDs are 8. MAX_BLOCK_NUM (32) caps blockCnt in
     * iso156930ReadBlock and iso156930WriteBlock, so at most 128 data bytes move per call.
     */
    public final byte HFREADER_ISO15693_SIZE_BLOCK = 0x04;
    public final byte HFREADER_ISO15693_SIZE_UID = 0x08;
    public final byte HFREADER_ISO15693_MAX_BLOCK_NUM = 0x20;
    /****************Configuration-related parameters**********/
    public final int HFREADER_CFG_WM_EAS = 0x01;
    public final int HFREADER_CFG_WM_INVENTORY = 0x02;
    public final int HFREADER_CFG_WM_MASK = 0x0F;
    public final int HFREADER_CFG_TYPE_ISO15693 = 0x00;
    public final int HFREADER_CFG_TYPE_ISO14443A = 0x10;
    public final int HFREADER_CFG_TYPE_ISO14443B = 0x20;
    public final int HFREADER_CFG_TYPE_FELICA = 0x30;
    public final int HFREADER_CFG_TYPE_NFC = 0xE0;
    public final int HFREADER_CFG_TYPE_CARDEMUL = 0xF0;
    public final int HFREADER_CFG_TYPE_MASK = 0xF0;
    public final int HFREADER_CFG_BAUDRATE9600 = 0x05;
    public final int HFREADER_CFG_BAUDRATE38400 = 0x07;
    public final int HFREADER_CFG_BAUDRATE115200 = 0x0B;
    //define anti collision cycle treatment mechanism
    public final int HFREADER_CFG_TAG_QUIET = 0x00;
    public final int HFREADER_CFG_TAG_NOQUIET = 0x01;
    public final int HFREADER_CFG_UID_ACTIVE = 0x00;
    public final int HFREADER_CFG_UID_POSITIVE = 0x01;
    public final int HFREADER_CFG_AFI_DISABLE = 0x00;
    public final int HFREADER_CFG_AFI_ENABLE = 0x01;
    public final int HFREADER_CFG_INVENTORY_AUTO = 0x00;
    public final int HFREADER_CFG_INVENTORY_TRIGGER = 0x01;
    public final int HFREADER_CFG_QUERY_ENABLE = 0x00;
    public final int HFREADER_CFG_QUERY_DISABLE = 0x01;
    public final int HFREADER_CFG_BUZZER_ENABLE = 1;
    public final int HFREADER_CFG_BUZZER_DISABLE = 0;
    /**
     * Second payload byte of the RF control command; both reset methods send HFREADER_RF_CLOSE.
     */
    public final byte HFREADER_RF_CLOSE = 0x00;
    public final byte HFREADER_RF_OPEN = 0x01;
    public final byte HFREADER_RF_RESET = 0x02;
    public final byte HFREADER_READ_UID_NORMAL = 0x00;
    public final byte HFREADER_READ_UID_REPEAT = 0x01;
    /**************hfReader frame process************/
    public final int HFREADER_FRAME_TIMEOUT = 50; //500ms
    /**
     * Shared receive buffer. Every parsing method reads the last reply from here, so its contents
     * hold only until the next exchange.
     */
    private byte[] rxFrame = new byte[HFREADER_LBUFFER_MAX];
    /**
     * rxFrameLen is the total length announced by the frame's length field, and after success the
     * reply length; rxFrameIndex is the next write position.
     */
    private int rxFrameLen = 0, rxFrameIndex = 0;   //hfreader  receive length   2
    /**
     * Low byte of a long reply's 16-bit data length, held until the high byte arrives.
     */
    private byte specialLen = 0;
    /**
     * Comma-separated hex UIDs from the last ReadUidIso156930GBycom; the first write overload
     * reports them.
     */
    private String strwriteuid = "";
    /**
     * How many UIDs from the last inventory are held in write_uid, at most 10 (80 / 8).
     */
    private int write_uid_num = 0;
    /**
     * UIDs of the last inventory in reply byte order, 8 bytes each, reused as write targets.
     */
    private byte[] write_uid = new byte[80];
    /**
     * transceiveFrame increments this in place to cover its prefix byte, so a frame must be
     * reformatted before every USB send.
     */
    int iLen_Frame;   //length of the last formatted frame

    /**
     * Computes the CRC-16 over len bytes from off. It starts at 0xFFFF, XORs each byte into the
     * low end and shifts right eight times, XORing POLYNOMIAL whenever a 1 bit drops out. It then
     * complements the result and keeps 16 bits. Frames start it at the length byte, which leaves
     * the head bytes out. With len 0 it returns 0x0000, the complement of the preset.
     */
    private int calCrc(byte[] data, int off, int len) {
        int crc = PRESET_VALUE;
        int i, j, c, bit;
        for (i = 0; i < len; i++) {
            // The mask makes a negative Java byte contribute its unsigned 0-255 value.
            c = (int) data[i + off] & 0x00ff;
            crc ^= c;
            for (j = 0; j < 8; j++) {
                bit = crc & 0x0001;
                if (bit == 0x01)
                    crc = (crc >> 1) ^ POLYNOMIAL;
                else
                    crc = (crc >> 1);
            }
        }
        crc = (~crc) & 0xFFFF;
        return crc;
    }


/*************tx-rx process function*************/

    /*******************************************************
     * 函数简介:           构造命令帧
     * 参数说明:           srcAddr表示源地址，destAddr表示目标地址，cmd表示命令指令，
                          isRspFrame表示构造帧是否用于应答，pData表示命令数据块，lenData表示数据块长度
     * 返回说明:           返回构造好的帧数据
    *******************************************************/
    public byte[] formatFrame(int srcAddr, int destAddr, byte cmd, boolean isRspFrame, byte[] pData, int lenData)
    {
        int iIndex = 0;
        iLen_Frame = 0;
        // Size is 11 header and CRC bytes plus lenData, one more with the reply flag. pData must
        // hold at least lenData bytes, or arraycopy throws IndexOutOfBoundsException.
        byte[] pFrame = new byte[(isRspFrame ? HFREADER_FRAME_POS_PAR + 3 : HFREADER_FRAME_POS_PAR + 2) + lenData];
        pFrame[HFREADER_FRAME_POS_HEAD1] = HFREADER_FRAME_HEAD1;
        pFrame[HFREADER_FRAME_POS_HEAD2] = HFREADER_FRAME_HEAD2;
        pFrame[HFREADER_FRAME_POS_LEN] = 0;
        // Addresses go out low byte first; only their low 16 bits are used.
        pFrame[HFREADER_FRAME_POS_SRCAddr] = (byte) ((srcAddr >> 0) & 0xFF);
        pFrame[HFREADER_FRAME_POS_SRCAddr + 1] = (byte) ((srcAddr >> 8) & 0xFF);
        pFrame[HFREADER_FRAME_POS_DESTADDR] = (byte) ((destAddr >> 0) & 0xFF);
        pFrame[HFREADER_FRAME_POS_DESTADDR + 1] = (byte) ((destAddr >> 8) & 0xFF);
        iIndex = HFREADER_FRAME_POS_DESTADDR + 2;
        if (isRspFrame) {
            pFrame[iIndex] = HFREADER_FRAME_RESPONSE_FLAG;
            iIndex += 1;
        }
        pFrame[iIndex] = cmd;
        iIndex += 1;
        pFrame[iIndex] = HFREADER_RFU;
        iIndex += 1;
        System.arraycopy(pData, 0, pFrame, iIndex, lenData);
        iIndex += lenData;
        // The length byte counts everything after itself, the CRC included. Example: no flag and
        // lenData 6 leave iIndex at 15, so the byte is 14 and the frame is 17 bytes, exactly the
        // length + 3 that receiveFrame expects.
        pFrame[HFREADER_FRAME_POS_LEN] = (byte) (iIndex - 3 + 2);

        // The CRC covers the length byte through the last payload byte (iIndex - 2 bytes) and is
        // appended low byte first; checkFrame recomputes over the same span.
        int crc = calCrc(pFrame, HFREADER_FRAME_POS_LEN, iIndex - 2);
        pFrame[iIndex++] = (byte) ((crc >> 0) & 0xFF);
        pFrame[iIndex++] = (byte) ((crc >> 8) & 0xFF);

        iLen_Frame = iIndex;
        return pFrame;
    }

    /*******************************************************
     * 函数简介:           构造长数据帧
     * 参数说明:           srcAddr表示源地址，destAddr表示目标地址，cmd表示命令指令，
                          isspecial表示构造帧是否用于应答，pData表示命令数据块，lenData表示数据块长度
     * 返回说明:           返回构造好的帧数据
     *******************************************************/
    public byte[] formatLongFrame(int srcAddr, int destAddr, byte cmd, boolean isspecial, byte[] pData, int lenData)
    {
        int iIndex = 0;
        iLen_Frame = 0;
        // Same layout as formatFrame, but a 16-bit little-endian payload length follows the
        // reserved byte, so the size grows by 2. The one-byte length field stays 0, the same
        // marker receiveLongFrame expects in long replies.
        byte[] pFrame = new byte[(isspecial ? HFREADER_FRAME_POS_PAR + 3 : HFREADER_FRAME_POS_PAR + 2) + 2 + lenData];
        pFrame[HFREADER_FRAME_POS_HEAD1] = HFREADER_FRAME_HEAD1;
        pFrame[HFREADER_FRAME_POS_HEAD2] = HFREADER_FRAME_HEAD2;
        pFrame[HFREADER_FRAME_POS_LEN] = 0;
        pFrame[HFREADER_FRAME_POS_SRCAddr] = (byte) ((srcAddr >> 0) & 0xFF);
        pFrame[HFREADER_FRAME_POS_SRCAddr + 1] = (byte) ((srcAddr >> 8) & 0xFF);
        pFrame[HFREADER_FRAME_POS_DESTADDR] = (byte) ((destAddr >> 0) & 0xFF);
        pFrame[HFREADER_FRAME_POS_DESTADDR + 1] = (byte) ((destAddr >> 8) & 0xFF);
        iIndex = HFREADER_FRAME_POS_DESTADDR + 2;
        if (isspecial) {
            pFrame[iIndex] = HFREADER_FRAME_RESPONSE_FLAG;
            iIndex += 1;
        }
        pFrame[iIndex] = cmd;
        iIndex += 1;
        pFrame[iIndex] = HFREADER_RFU;
        iIndex += 1;
        // Example: lenData 42 writes 0x2A and then 0x00.
        pFrame[iIndex] = (byte) ((lenData >> 0) & 0xFF);
        iIndex += 1;
        pFrame[iIndex] = (byte) ((lenData >> 8) & 0xFF);
        iIndex += 1;

        System.arraycopy(pData, 0, pFrame, iIndex, lenData);
        iIndex += lenData;
        // The CRC starts at the zero length byte and covers both length bytes and the payload.
        int crc = calCrc(pFrame, HFREADER_FRAME_POS_LEN, iIndex - 2);
        pFrame[iIndex++] = (byte) ((crc >> 0) & 0xFF);
        pFrame[iIndex++] = (byte) ((crc >> 8) & 0xFF);
        iLen_Frame = iIndex;
        return pFrame;
    }

    /*******************************************************
     * 函数简介:           校验帧的CRC
     * 参数说明:           pspiReaderFrame表示待校验的帧数据，lenLen值表示帧长度
     * 返回说明:           返回为false表示校验失败
     *******************************************************/
    public boolean checkFrame(byte[] pspiReaderFrame, int lenLen) {

        // Only lengths 1 to 511 are checked; any other length reports failure without reading the
        // buffer.
        if (lenLen > 0 && lenLen < 512) {

            // Recomputes over lenLen - 4 bytes from position 2, which is everything except the two
            // head bytes and the two trailing CRC bytes. It compares the result with the stored
            // CRC, read low byte first. Example: a 17-byte reply is checked over bytes 2 to 14
            // against bytes 15 and 16.
            int crc = calCrc(pspiReaderFrame, HFREADER_FRAME_POS_LEN, lenLen - 4);
            int crcRes = (((int) pspiReaderFrame[lenLen - 2]) & 0x00ff) + ((((int) pspiReaderFrame[lenLen - 1]) & 0x00ff) << 8);
            if (crcRes == crc) {
                return true;
            }

        }

        return false;
    }

    /*******************************************************
     * 函数简介:           usb模式数据发送和命令接收
     * 参数说明:           pspiReaderFrame表示发送命令地址
    *******************************************************/
    public int transceiveFrame(UsbDeviceConnection mConnection, UsbEndpoint ep_Out, UsbEndpoint ep_In, byte[] pspiReaderFrame) {

        int status = 0;
        int len = 0;
        // The USB payload is the frame with one byte in front that holds its length cast to byte.
        byte[] sned = new byte[pspiReaderFrame.length + 1];   //
        sned[0] = (byte) pspiReaderFrame.length;
        System.arraycopy(pspiReaderFrame, 0, sned, 1, pspiReaderFrame.length);
        // Sends iLen_Frame + 1 bytes, so iLen_Frame must equal the length set by the formatFrame
        // call that built this frame; the pre-increment also changes the field. Any positive
        // transfer count counts as a successful send.
        status = mConnection.bulkTransfer(ep_Out, sned, ++iLen_Frame, 100);
        if (status > 0) {

            // Resetting the receiver before polling keeps bytes from an earlier reply from
            // counting toward this one.
            frameState = HFREADER_UART_STAT_IDLE;
            rxFrameIndex = 0;
            rxFrameLen = 0;
            byte buffer[] = new byte[64];
            int count = 0;
            // Rounds go on until a full frame is parsed or HFREADER_FRAME_TIMEOUT rounds pass;
            // partial chunks are fine because the receiver keeps its progress in fields.
            while (count < HFREADER_FRAME_TIMEOUT) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                // Each round reads up to 64 bytes with a 100 ms timeout. A negative count leaves
                // receiveFrame's loop empty, so a failed read only costs one round.
                len = mConnection.bulkTransfer(ep_In, buffer, 64, 100);
                receiveFrame(buffer, len);
                if (frameState == HFREADER_UART_STAT_END)
                    break;

            }
            // Rounds ran out without a complete frame, so the state becomes timeout, which maps to
            // -3 below.
            if (count == HFREADER_FRAME_TIMEOUT && frameState != HFREADER_UART_STAT_END) {
                frameState = HFREADER_UART_STAT_TO;
                System.out.println("receive data time out(50).");
            }
            System.out.println("receive data: " + "" + "");
            if (frameState == HFREADER_UART_STAT_TO) {
                System.out.println("receive data frameState = -3");
                status = -3;
            } else if (frameState == HFREADER_UART_STAT_END) {
                // On success the return value is the reply length, which also stays in rxFrameLen
                // for the caller's parsing.
                status = rxFrameLen;
            } else {
                status = -1;
            }

            return status;
        } else {
            // The send failed because bulkTransfer returned zero or less. This branch only logs
            // whether the out endpoint is null and returns -2.
            if (ep_Out == null) {
                System.out.println("ep_Out is null..");
            } else {
                System.out.println("ep_Out nots null..");
            }
            System.out.println("send .....failed. -2");
            return -2;
        }
    }

    /*******************************************************
     * 函数简介:           com模式下命令发送和命令接收
     * 参数说明:           pspiReaderFrame表示发送命令地址
    *******************************************************/
    public int transceiveFramebyCom(SerialPortUtils mConnection, byte[] pspiReaderFrame) {
        int status = 0;   //
        int len = 0;

        boolean flag = false;
        // The serial path sends the frame as is, without the USB length prefix, and takes
        // SerialPortUtils.send's boolean as success.
        flag = mConnection.send(pspiReaderFrame);
        if (flag == true) {
            frameState = HFREADER_UART_STAT_IDLE;
            rxFrameIndex = 0;
            rxFrameLen = 0;
            byte buffer[] = new byte[4096];
            int count = 0;
            while (count < HFREADER_FRAME_TIMEOUT) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                // Whatever count receive reports is fed to receiveFrame. The return codes match
                // the USB version: reply length, -3 on timeout, -2 when sending fails.
                len = mConnection.receive(buffer);
                receiveFrame(buffer, len);
                if (frameState == HFREADER_UART_STAT_END) {
                    break;
                }
            }
            if (count == HFREADER_FRAME_TIMEOUT && frameState != HFREADER_UART_STAT_END) {
                frameState = HFREADER_UART_STAT_TO;
            }
            if (frameState == HFREADER_UART_STAT_TO) {
                status = -3;
            } else if (frameState == HFREADER_UART_STAT_END) {
                status = rxFrameLen;
            } else {
                status = -1;
            }

        } else {
            status = -2;
        }
        return status;
    }

    /**
     * Serial exchange for replies in the long layout. It uses the same send step and result codes
     * as transceiveFramebyCom, but parses with receiveLongFrame and polls up to 2000 rounds, about
     * 20 s of sleep alone.
     */
    public int transceiveLongFramebyCom(SerialPortUtils mConnection, byte[] pspiReaderFrame) {
        int status = 0;   //
        int len = 0;
        boolean flag = false;
        flag = mConnection.send(pspiReaderFrame);
        if (flag == true) {
            frameState = HFREADER_UART_STAT_IDLE;
            rxFrameIndex = 0;
            rxFrameLen = 0;
            // specialLen is cleared along with the other receive state, because receiveLongFrame
            // keeps it between calls.
            specialLen = 0;
            byte buffer[] = new byte[4096];
            int count = 0;
            while (count < HFREADER_FRAME_TIMEOUT * 40) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                len = mConnection.receive(buffer);
                receiveLongFrame(buffer, len);
                if (frameState == HFREADER_UART_STAT_END) {
                    break;
                }
            }

            if (count == HFREADER_FRAME_TIMEOUT * 40 && frameState != HFREADER_UART_STAT_END) {
                frameState = HFREADER_UART_STAT_TO;
            }
            if (frameState == HFREADER_UART_STAT_TO) {
                status = -3;
            } else if (frameState == HFREADER_UART_STAT_END) {
                status = rxFrameLen;
            } else {
                status = -1;
            }

        } else {
            status = -2;
        }
        return status;
    }
    /*******************************************************
     * 函数简介:           接收数据存储
     * 参数说明:           data表示接收数据存放首地址，len值表示存放数据长度
    *******************************************************/

    public void receiveFrame(byte[] data, int len) {

        int rByte;

        if (frameState == HFREADER_UART_STAT_TX) {
            return;
        }

        for (int i = 0; i < len; i++) {

            rByte = (int) data[i];
            switch (frameState) {
                case HFREADER_UART_STAT_IDLE:
                    // A 0x7E starts a new frame; any other byte while idle is discarded.
                    if ((rByte & 0x00ff) == HFREADER_FRAME_HEAD1) {
                        frameState = HFREADER_UART_STAT_HEAD1;
                        rxFrame[0] = (byte) rByte;
                        rxFrameIndex = 0;
                        rxFrameLen = 0;
                    }
                    break;
                case HFREADER_UART_STAT_HEAD1:                                    //Enter this phase the  first character of the data receiving structure
                    // When the second byte is not 0x55, a repeated 0x7E keeps waiting for 0x55, so
                    // the sequence 7E 7E 55 still synchronises. Anything else drops back to idle.
                    if ((rByte & 0x00ff) == HFREADER_FRAME_HEAD2) {
                        frameState = HFREADER_UART_STAT_HEAD2;
                        rxFrame[HFREADER_FRAME_POS_HEAD2] = (byte) rByte;
                    } else if (rByte == HFREADER_FRAME_HEAD1) {
                        frameState = HFREADER_UART_STAT_HEAD1;
                        rxFrame[HFREADER_FRAME_POS_HEAD1] = (byte) rByte;
                    } else
                        frameState = HFREADER_UART_STAT_IDLE;
                    break;
                case HFREADER_UART_STAT_HEAD2:                                   //Enter this phase the  second character of the data receiving structure
                    frameState = HFREADER_UART_STAT_DATA;
                    rxFrame[HFREADER_FRAME_POS_LEN] = (byte) rByte;
                    rxFrameIndex = HFREADER_FRAME_POS_LEN + 1;   //
                    // The expected total is the length byte, read unsigned, plus the three bytes
                    // up to and including it. Example: 0x0E gives 17.
                    rxFrameLen = (rByte & 0x00ff) + HFREADER_FRAME_POS_LEN + 1;
                    break;
                case HFREADER_UART_STAT_DATA:
                    // This guard abandons the frame instead of writing past the 4096-byte buffer.
                    if (rxFrameIndex >= rxFrame.length) {
                        frameState = HFREADER_UART_STAT_IDLE;
                        break;
                    }
                    rxFrame[rxFrameIndex++] = (byte) rByte;
                    // When the index reaches the expected total, the frame is complete and
                    // rxFrameLen equals its length.
                    if (rxFrameIndex >= rxFrameLen) {
                        frameState = HFREADER_UART_STAT_END;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Long-frame variant of receiveFrame. After the head pair the length byte must be 0. The
     * 16-bit data length then comes from the two bytes after the reserved byte, and the expected
     * total becomes that data length + 14.
     */
    public void receiveLongFrame(byte[] data, int len) {

        byte rByte;

        if (frameState == HFREADER_UART_STAT_TX) {
            return;
        }

        for (int i = 0; i < len; i++) {

            rByte = data[i]; //
            switch (frameState) {
                case HFREADER_UART_STAT_IDLE:
                    // Comparing the signed byte directly works here because 0x7E and 0x55 are
                    // positive as Java bytes.
                    if (rByte == HFREADER_FRAME_HEAD1) {
                        frameState = HFREADER_UART_STAT_HEAD1;
                        rxFrame[0] = rByte;
                        rxFrameIndex = 0;
                        rxFrameLen = 0;
                    }
                    break;
                case HFREADER_UART_STAT_HEAD1:
                    if (rByte == HFREADER_FRAME_HEAD2) {
                        frameState = HFREADER_UART_STAT_HEAD2;
                        rxFrame[HFREADER_FRAME_POS_HEAD2] = rByte;
                    } else if ((rByte & 0x00ff) == HFREADER_FRAME_HEAD1) {
                        frameState = HFREADER_UART_STAT_HEAD1;
                        rxFrame[HFREADER_FRAME_POS_HEAD1] = rByte;
                    } else
                        frameState = HFREADER_UART_STAT_IDLE;
                    break;
                case HFREADER_UART_STAT_HEAD2:
                    // A nonzero length byte marks a short frame, which this machine rejects by
                    // going idle.
                    if (rByte == HFREADER_RFU) {
                        frameState = HFREADER_UART_STAT_DATA;
                        rxFrameLen = 0;
                        rxFrame[HFREADER_FRAME_POS_LEN] = rByte;
                        rxFrameIndex = HFREADER_FRAME_POS_LEN + 1;    // 3
                    } else {
                        frameState = HFREADER_UART_STAT_IDLE;
                    }
                    break;
                case HFREADER_UART_STAT_DATA:
                    if (rxFrameIndex >= rxFrame.length) {
                        frameState = HFREADER_UART_STAT_IDLE;
                        break;
                    }
                    rxFrame[rxFrameIndex++] = rByte;
                    // the two bytes after the RFU byte carry the data length
                    if (rxFrameLen == 0) {
                        // rxFrameIndex 11 means position 10, the low length byte, was just stored.
                        // At 12 the high byte at position 11 completes the total: 12 header bytes,
                        // the data and 2 CRC bytes. Example: 0x2A 0x00 gives 42 + 2 + 12 = 56.
                        if (rxFrameIndex == HFREADER_FRAME_POS_PAR + 2)
                            specialLen = rByte;
                        else if (rxFrameIndex == HFREADER_FRAME_POS_PAR + 3)
                            rxFrameLen = ((specialLen & 0xFF) + (rByte & 0xFF) * 256) + 2 + 12;
                    } else if (rxFrameIndex >= rxFrameLen) {
                        // Completion is only tested once the length is known, so the length bytes
                        // themselves never end a frame.
                        frameState = HFREADER_UART_STAT_END;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a fixed six-byte SET_CFG payload from address 0 to address 1 over USB. Returns the
     * reply's result byte (two bytes before the CRC) widened from a signed byte, -5 if the reply
     * answers another command, or -4 when the exchange, minimum length or CRC check fails.
     */
    public int hfReaderConfigIso14443a(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn) {
        byte Abyte;
        byte buf[] = new byte[256];

        buf[0] = 0x12;
        buf[1] = 0x01;
        buf[2] = 0x00;
        buf[3] = (byte) (0x80 | 0x20 | 0x10 | 0x07);
        buf[4] = 0x01;
        buf[5] = 0x00;

        byte[] data = formatFrame(0x0000, 0x0001, HFREADER_FRAME_CMD_SET_CFG, false, buf, 6);
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);
        // Replies shorter than 11 bytes count as failed before any CRC check.
        if (status > 0 && rxFrameLen >= HFREADER_FRAME_MIN_LEN) {
            if (checkFrame(rxFrame, rxFrameLen)) {

                if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_FRAME_CMD_SET_CFG) {
                    Abyte = rxFrame[rxFrameLen - 4];
                } else {
                    Abyte = -5;
                }

            } else {
                Abyte = -4;
            }

        } else {
            Abyte = -4;
        }
        return Abyte;
    }

    /**
     * Sends SET_INFRARED with payload 0x02 0x00. Returns 0 only if the reply's first payload byte
     * is 1, -6 for any other value, -5 for a mismatched command and -4 when the exchange or CRC
     * check fails.
     */
    public int hfReaderInfrared(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn) {
        byte Abyte = 0;
        byte buf[] = new byte[256];
        buf[0] = 0X02;
        buf[1] = 0X00;


        byte[] data = formatFrame(0x0000, 0x0001, HFREADER_FRAME_CMD_SET_INFRARED, false, buf, 2);
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_FRAME_CMD_SET_INFRARED) {
                Abyte = rxFrame[HFREADER_RFRAME_POS_PAR];
                if (Abyte == 0x01) {
                    Abyte = 0;
                } else {
                    Abyte = -6;
                }
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Sends RF_CTRL with payload 0x02 and HFREADER_RF_CLOSE over USB. Returns the result byte, -5
     * or -4 as the configuration methods do, without their minimum-length check.
     */
    public int hfReaderCtrlRfReset(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn) {
        byte Abyte = 0;
        byte buf[] = new byte[256];
        buf[0] = 0X02;
        buf[1] = HFREADER_RF_CLOSE;
        System.out.println("......hfReaderCtrlRfReset.........");
        byte[] data = formatFrame(0x0000, 0x0001, HFREADER_FRAME_CMD_RF_CTRL, false, buf, 2); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_FRAME_CMD_RF_CTRL) {
                Abyte = rxFrame[rxFrameLen - 4];
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Reads an ISO 14443A UID with the given flag byte. On success it returns 0, sets iUidLen[0]
     * from reply position 12 and copies that many UID bytes from position 13 into uid, which must
     * be large enough. It returns 1 when the reply has nothing past the 14-byte minimum, otherwise
     * -5 or -4; the result byte is not consulted.
     */
    public int iso14443aGetUid(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, byte flag, int[] iUidLen, byte[] uid) {
        byte Abyte = 0;
        byte buf[] = new byte[256];
        buf[0] = flag;
        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO14443A_CMD_READ_UID, false, buf, 1); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO14443A_CMD_READ_UID) {
                // Example: a 21-byte reply passes this test, while a 14-byte one carries no UID
                // and yields 1.
                if (rxFrameLen > HFREADER_RFRAME_POS_PAR + 4) {
                    iUidLen[0] = rxFrame[HFREADER_RFRAME_POS_PAR + 2];
                    System.arraycopy(rxFrame, HFREADER_RFRAME_POS_PAR + 3, uid, 0, iUidLen[0]);
                } else {
                    Abyte = 1;
                }
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Payload is 0, blockStart and blockCnt, each cut to a byte. Only when the result byte is 0
     * are 4 bytes copied from the reply payload start into buf, whatever blockCnt is, so buf needs
     * 4 bytes. On a nonzero result buf is left untouched.
     */
    public int iso14443aReadM0(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, int blockStart, int blockCnt, byte[] buf) {
        byte Abyte = 0;
        byte buffer[] = new byte[256];
        buffer[0] = 0;
        buffer[1] = (byte) blockStart;
        buffer[2] = (byte) blockCnt;
        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO14443A_CMD_RM0BLOCK, false, buffer, 3); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO14443A_CMD_RM0BLOCK) {
                Abyte = rxFrame[rxFrameLen - 4]; //result
                if (Abyte == 0) {               //if result is 0, the data lengh = 4
                    System.arraycopy(rxFrame, HFREADER_RFRAME_POS_PAR, buf, 0, 4);
                }
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Sends 0, blockStart, blockCnt and the first 4 bytes of buf, 7 payload bytes in all, so buf
     * must hold at least 4 bytes. Returns the result byte, -5 or -4.
     */
    public int iso14443aWriteM0(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, int blockStart, int blockCnt, byte[] buf) {
        byte Abyte = 0;
        byte buffer_send[] = new byte[256];
        buffer_send[0] = 0;
        buffer_send[1] = (byte) blockStart;
        buffer_send[2] = (byte) blockCnt;
        System.arraycopy(buf, 0, buffer_send, 3, 4);
        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO14443A_CMD_WM0BLOCK, false, buffer_send, 7); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO14443A_CMD_WM0BLOCK) {

                Abyte = rxFrame[rxFrameLen - 4]; //result
            } else {

                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Same exchange and return codes as hfReaderConfigIso14443a; only the first payload byte
     * differs (0x02 instead of 0x12).
     */
    public int hfReaderConfigIso156930(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn) {
        byte Abyte = 0;
        byte buffer[] = new byte[256];

        buffer[0] = 0x02;
        buffer[1] = 0x01;
        buffer[2] = 0x00;
        buffer[3] = (byte) (0x80 | 0x20 | 0x10 | 0x07);
        buffer[4] = 0x01;
        buffer[5] = 0x00;

        System.out.println("......hfReaderConfigIso156930.........");

        byte[] data = formatFrame(0x0000, 0x0001, HFREADER_FRAME_CMD_SET_CFG, false, buffer, 6); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && rxFrameLen >= HFREADER_FRAME_MIN_LEN) {
            if (checkFrame(rxFrame, rxFrameLen)) {

                if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_FRAME_CMD_SET_CFG) {
                    Abyte = rxFrame[rxFrameLen - 4];
                } else {
                    Abyte = -5;
                }

            } else {
                Abyte = -4;
            }

        } else {
            Abyte = -4;
        }
        return Abyte;
    }

    /**
     * Inventories ISO 15693 tags through DIROPTAG with the flag byte. It returns 0 after writing
     * each tag's 8-byte UID into uid, which needs 8 bytes per tag. It returns 1 when no entry
     * follows, otherwise -5 or -4. iUidLen is not written here.
     */
    public int iso156930GetUid(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, byte flag, int[] iUidLen, byte[] uid) {
        byte Abyte = 0;
        byte buffer_send[] = new byte[256];
        buffer_send[0] = flag;

        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_DIROPTAG, false, buffer_send, 1); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO15693_CMD_DIROPTAG) {
                if (rxFrameLen > HFREADER_RFRAME_POS_PAR + 4) {
                    // each tag entry takes a UID plus one extra byte
                    int uidCnt = (rxFrameLen - HFREADER_RFRAME_POS_PAR - 4) / (HFREADER_ISO15693_SIZE_UID + 1);
                    for (int i = 0; i < uidCnt; i++) {
                        for (int j = 0; j < HFREADER_ISO15693_SIZE_UID; j++) {
                            // For tag i, reply bytes PAR + 9i to PAR + 9i + 7 are copied last to
                            // first, so uid holds each UID with its bytes reversed; the ninth byte
                            // of each entry is skipped.
                            uid[i * HFREADER_ISO15693_SIZE_UID + j] = rxFrame[HFREADER_RFRAME_POS_PAR + HFREADER_ISO15693_SIZE_UID - 1 + i * (HFREADER_ISO15693_SIZE_UID + 1) - j];
                        }
                    }
                } else {
                    Abyte = 1;
                }
            } else {
                Abyte = -5;
            }
        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Reads blockCnt 4-byte blocks, starting at blockStart, from the tag with this uid. A blockCnt
     * above 32 is clamped, and buf must take blockCnt * 4 bytes, up to 128.
     */
    public int iso156930ReadBlock(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, byte[] uid, int blockStart, int blockCnt, byte[] buf) {
        byte Abyte = 0;
        byte buffer_send[] = new byte[256];
        int i = 0;

        if (blockCnt > HFREADER_ISO15693_MAX_BLOCK_NUM) {
            blockCnt = HFREADER_ISO15693_MAX_BLOCK_NUM;
        }

        // The UID is sent reversed, which undoes the reversal in iso156930GetUid, so a uid from
        // that method can be passed straight in.
        for (i = 0; i < HFREADER_ISO15693_SIZE_UID; i++) {
            buffer_send[i] = uid[HFREADER_ISO15693_SIZE_UID - 1 - i];
        }

        buffer_send[i++] = (byte) blockStart;
        buffer_send[i++] = (byte) blockCnt;

        System.out.println("......iso156930ReadBlock.........");

        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_READ_MBLOCK, false, buffer_send, i); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO15693_CMD_READ_MBLOCK) {
                Abyte = rxFrame[rxFrameLen - 4]; //result
                // Data is copied from the payload start even when the result byte is nonzero, so
                // check the return value before using buf.
                System.arraycopy(rxFrame, HFREADER_RFRAME_POS_PAR, buf, 0, blockCnt * HFREADER_ISO15693_SIZE_BLOCK);
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }

    /**
     * Mirrors iso156930ReadBlock: the payload is the reversed UID, blockStart, the clamped
     * blockCnt and blockCnt * 4 bytes of buf, at most 138 bytes, which fits the 256-byte scratch
     * buffer. Returns the result byte, -5 or -4.
     */
    public int iso156930WriteBlock(UsbDeviceConnection mUsbDeviceConnection, UsbEndpoint mout, UsbEndpoint mIn, int srcAddr, int destAddr, byte[] uid, int blockStart, int blockCnt, byte[] buf) {
        byte Abyte = 0;
        byte buffer_send[] = new byte[256];
        int i = 0;

        if (blockCnt > HFREADER_ISO15693_MAX_BLOCK_NUM) {
            blockCnt = HFREADER_ISO15693_MAX_BLOCK_NUM;
        }

        for (i = 0; i < HFREADER_ISO15693_SIZE_UID; i++) {
            buffer_send[i] = uid[HFREADER_ISO15693_SIZE_UID - 1 - i];
        }

        buffer_send[i++] = (byte) blockStart;
        buffer_send[i++] = (byte) blockCnt;

        System.arraycopy(buf, 0, buffer_send, i, blockCnt * HFREADER_ISO15693_SIZE_BLOCK);
        i += blockCnt * HFREADER_ISO15693_SIZE_BLOCK;

        System.out.println("......iso156930WriteBlock.........");

        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_WRITE_MBLOCK, false, buffer_send, i); //hfreader  send
        int status = transceiveFrame(mUsbDeviceConnection, mout, mIn, data);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_ISO15693_CMD_WRITE_MBLOCK) {
                Abyte = rxFrame[rxFrameLen - 4]; //result
            } else {
                Abyte = -5;
            }

        } else {
            Abyte = -4;
        }

        return Abyte;
    }


    //com port
    public int hfReaderConfigIso156930Bycom(SerialPortUtils serialCom, int srcAddr, int destAddr, int Baudrate) {
        byte buffer[] = new byte[256];
        buffer[0] = 0x02;
        buffer[1] = (byte) ((Baudrate >> 0) & 0xFF);
        buffer[2] = (byte) ((Baudrate >> 8) & 0xFF);
        buffer[3] = (byte) (0x80 | 0x20 | 0x10 | 0x07);
        buffer[4] = 0x01;
        buffer[5] = 0x00;

        byte[] data = formatFrame(srcAddr, destAddr, HFREADER_FRAME_CMD_SET_CFG, false, buffer, 6); //hfreader  send
        int status = transceiveFramebyCom(serialCom, data);  //hfreader  commuication
        if (status > 0 && rxFrameLen >= HFREADER_FRAME_MIN_LEN) {
            if (checkFrame(rxFrame, rxFrameLen)) {
                if (rxFrame[HFREADER_RFRAME_POS_CMD] == HFREADER_FRAME_CMD_SET_CFG) {
                    return rxFrame[rxFrameLen - 4];
                } else {
                    return -5;
                }
            }
        }
        return -4;
    }

    /**
     * Serial RF reset. Returns 0 for any reply to RF_CTRL, -5 for a different command and -4 on
     * exchange or CRC failure. Each error path dumps the sent frame and the whole rxFrame as hex.
     */
    public int hfReaderCtrlRfResetByCom(SerialPortUtils serialCom) {
        int Abyte = 0;
        byte buffer[] = new byte[256];
        buffer[0] = 0X02;
        buffer[1] = HFREADER_RF_CLOSE;
        System.out.println("......hfReaderCtrlRfResetbyCom.........");

        byte[] data = formatFrame(0x0000, 0x0001, HFREADER_FRAME_CMD_RF_CTRL, false, buffer, 2); //hfreader  send
        int status = transceiveFramebyCom(serialCom, data);
        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {

            // The final byte fields have constant initializers, so Java accepts them as switch
            // case labels.
            switch (rxFrame[HFREADER_RFRAME_POS_CMD]) {
                case HFREADER_FRAME_CMD_RF_CTRL:
                    // a non-zero result is only logged, the method still returns 0
                    byte result = rxFrame[rxFrameLen - 4];
                    if (result != 0) {
                        String sData = ChangeTool.ByteArrToHex(data);
                        System.out.println("err send data: " + sData + " Rlt=" + result);
                        String sDatar = ChangeTool.ByteArrToHex(rxFrame);
                        System.out.println("err receive data: " + sDatar + " Rlt=" + result);
                    }
                    break;
                default:
                    Abyte = -5;
                    String sData = ChangeTool.ByteArrToHex(data);
                    System.out.println("err send data: " + sData + " rlt=-5");
                    String sDatar = ChangeTool.ByteArrToHex(rxFrame);
                    System.out.println("err receive data: " + sDatar + " rlt=-5");
                    break;
            }
        } else {
            Abyte = -4;
            String sData = ChangeTool.ByteArrToHex(data);
            System.out.println("err send data: " + sData + " rlt=-4");
            String sDatar = ChangeTool.ByteArrToHex(rxFrame);
            System.out.println("err receive data: " + sDatar + " rlt=-4");
        }
        return Abyte;
    }

    /**********long frame**********/
    //read label

    /**
     * @param serialCom
     * @param srcAddr
     * @param destAddr
     * @param flag
     * @param list                 receives the UIDs read, as hex strings
     * @return 0 on success, otherwise the transfer status
     */
    public int ReadUidIso156930GBycom(SerialPortUtils serialCom, int srcAddr, int destAddr, byte flag, ArrayList<String> list) {
        byte buffer_temp[] = new byte[256];
        byte[] blockData = new byte[4];
        int result = 0;
        int iindex = 0;
        // The stored inventory is cleared first, so after a failed read write_uid_num stays 0 and
        // the write overloads select no stored tags.
        write_uid_num = 0;
        strwriteuid = "";
        // Payload is 0, 3 and 0, followed by four zero bytes from the scratch buffer, 7 bytes in
        // all. The request is a short frame, but the reply is parsed as a long one.
        buffer_temp[0] = 0;
        buffer_temp[1] = 3;    //command 3
        buffer_temp[2] = 0;

        System.arraycopy(buffer_temp, 3, blockData, 0, 4);
        byte[] data_temp = formatFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_DIROPTAG, false, buffer_temp, 7); //hfreader  send
        int status = transceiveLongFramebyCom(serialCom, data_temp);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {
            switch (rxFrame[HFREADER_RFRAME_POS_CMD]) {
                case HFREADER_ISO15693_CMD_DIROPTAG:
                    // In the long reply, data starts at 12, position 19 holds the tag count, and
                    // 8-byte UIDs are packed from 20. Example: 3 tags occupy 20-27, 28-35 and
                    // 36-43.
                    byte iuids = rxFrame[19];
                    // Only the first 10 UIDs fit in write_uid; later ones are still added to list
                    // but not kept for the write methods.
                    write_uid_num = Math.min(iuids, write_uid.length / HFREADER_ISO15693_SIZE_UID);
                    iindex = 20;
                    for (int i = 0; i < iuids; i++) {
                        byte[] UID = new byte[HFREADER_ISO15693_SIZE_UID + 2];
                        iindex += HFREADER_ISO15693_SIZE_UID;
                        for (int j = 0; j < HFREADER_ISO15693_SIZE_UID; j++) {
                            // UID gets the 8 bytes reversed for display, while write_uid keeps
                            // reply order for reuse in write frames.
                            UID[j] = rxFrame[iindex - 1 - j];
                        }
                        if (i < write_uid_num) {
                            for (int k = 0; k < HFREADER_ISO15693_SIZE_UID; k++) {
                                write_uid[i * HFREADER_ISO15693_SIZE_UID + k] = rxFrame[iindex - HFREADER_ISO15693_SIZE_UID + k];
                            }
                        }
                        // Each string is ChangeTool.ByteArrToHex over the first 8 bytes; the
                        // block-data write overload matches list entries against strings made the
                        // same way.
                        String mydata = ChangeTool.ByteArrToHex(UID, 0, 8);
                        if (TextUtils.isEmpty(strwriteuid))
                            strwriteuid = mydata;
                        else
                            strwriteuid = strwriteuid + ", " + mydata;
                        list.add(mydata);

                    }
                    break;
                default:
                    // The method returns 0 on success, otherwise the transfer status, which is
                    // positive when a reply arrived but answered another command or failed its
                    // CRC.
                    result = status;
                    break;
            }
        } else {
            result = status;
        }
        return result;
    }


    /**
     * Inventories tags and reads their block data in one long exchange. For each tag the reply
     * flags, it puts the hex UID into map with the concatenated hex block data as its value.
     * Returns 0, -2 for a different command, or -3 when the exchange or CRC check fails; map is
     * written only on success.
     */
    public int iso15693OpTagsRUidAndBlockBycom(SerialPortUtils serialCom, int srcAddr, int destAddr, HashMap<String, String> map) {
        byte buffer_temp[] = new byte[256];
        int result = 0;
        buffer_temp[0] = 0;
        buffer_temp[1] = 3;    //command 3
        buffer_temp[2] = 1;
        buffer_temp[3] = (byte) 0x02;
        byte[] data_temp = formatFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_DIROPTAG, false, buffer_temp, 4); //hfreader  send
        int status = transceiveLongFramebyCom(serialCom, data_temp);  //hfreader  commuication

        if (status > 0 && checkFrame(rxFrame, rxFrameLen)) {
            switch (rxFrame[HFREADER_RFRAME_POS_CMD]) {
                case HFREADER_ISO15693_CMD_DIROPTAG:
                    int index = 20;
                    byte iuids = rxFrame[19];
                    byte iblocks = 0;

                    // The number of blocks per tag is how many of positions 15-18 hold a positive
                    // signed value; bytes of 0x80 and above are not counted.
                    for (int i = 0; i < 4; i++) {
                        if (rxFrame[15 + i] > 0) {
                            iblocks += 1;
                        }
                    }
                    ArrayList<String> listUID = new ArrayList<String>();
                    // UIDs are read and reversed as in ReadUidIso156930GBycom, but no copy is kept
                    // for writing.
                    for (int i = 0; i < iuids; i++) {
                        byte[] UID = new byte[10];
                        index += 8;
                        for (int j = 0; j < 8; j++) {
                            UID[j] = rxFrame[index - 1 - j];
                        }
                        listUID.add(ChangeTool.ByteArrToHex(UID, 0, 8));
                    }
                    // one flag byte per tag follows the UIDs, then the block data of the flagged tags
                    int MblockStart = index + iuids;
                    // Example: 2 tags and 1 block leave index at 36, with flags at 36 and 37 and
                    // data from 38. If both tags are flagged, the first takes 38-41 and the second
                    // 42-45; unflagged tags consume no data.
                    for (int i = 0; i < iuids; i++) {
                        if (rxFrame[index] == 1) {
                            String mUID = listUID.get(i);
                            String mData = "";
                            for (int j = 0; j < iblocks; j++) {
                                byte[] blockData = new byte[4];
                                int blockEnd = MblockStart + 4;
                                int k = 0;
                                // This loop advances MblockStart itself, so the read position
                                // carries on through the block data from one flagged tag to the
                                // next.
                                for (; MblockStart < blockEnd; MblockStart++) {
                                    blockData[k] = rxFrame[MblockStart];
                                    k++;
                                }
                                mData += ChangeTool.ByteArrToHex(blockData, 0, 4);
                            }
                            map.put(mUID, mData);
                        }
                        index += 1;
                    }
                    break;
                default:
                    result = -2;
                    break;
            }
        } else {
            result = -3;
        }
        return result;
    }

    /**
     * Writes to every tag held from the last ReadUidIso156930GBycom in one long DIRWTAG frame. The
     * frame holds a fixed 10-byte header whose fifth byte is the tag count, then the stored UIDs
     * in reply order, then eight 0x77 bytes per tag. Example: 2 tags give 10 + 16 + 16 = 42 data
     * bytes.
     */
    public int iso15693OpTagsWriteBlockBycom(SerialPortUtils serialCom, int srcAddr, int destAddr, ArrayList<String> list) {
        byte buffer_temp[] = new byte[256];
        buffer_temp[0] = (byte) 0xB8;
        buffer_temp[1] = 0x0B;
        buffer_temp[2] = 0x58;
        buffer_temp[3] = 0x1B;
        buffer_temp[4] = (byte) write_uid_num;
        buffer_temp[5] = 0x02;
        buffer_temp[6] = 0x01;
        buffer_temp[7] = 0x02;
        buffer_temp[8] = 0;
        buffer_temp[9] = 0;
        int index = 10;
        for (int i = 0; i < write_uid_num * HFREADER_ISO15693_SIZE_UID; i++) {
            buffer_temp[index++] = write_uid[i];
        }
        for (int j = 0; j < write_uid_num; j++) {
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
            buffer_temp[index++] = 0x77;
        }
        byte[] data_temp = formatLongFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_DIRWTAG, false, buffer_temp, index); //hfreader  send
        int status = transceiveLongFramebyCom(serialCom, data_temp);  //hfreader  commuication

        // Reply position 12 is the first data byte of a long reply; 1 appends strwriteuid with OK,
        // any other value with ER. The method returns 0 in every case, and list gets nothing when
        // the exchange fails.
        if (status > 0) {//
            if (rxFrame[12] == 0x01)
                list.add(strwriteuid + "    OK");
            else
                list.add(strwriteuid + "    ER");
        }
        return 0;
    }

    /**
     * Like the other overload, but it writes only to stored tags whose display hex appears in
     * list, and it sends the 4 bytes decoded from mBlockData to each. Returns -1 for an empty
     * list, 0 when reply position 12 is 1 (OK line added), -6 otherwise (ER line added), or the
     * transfer status when that is not positive.
     */
    public int iso15693OpTagsWriteBlockBycom(SerialPortUtils serialCom, int srcAddr, int destAddr, ArrayList<String> list, String mBlockData) {
        if (list.size() <= 0) {
            return -1;
        }
        byte Write_uid[] = new byte[80];
        int j = 0;
        for (int i = 0; i < write_uid_num; i++) {
            // Each stored UID is rebuilt in display order, last stored byte first, so it compares
            // equal to the strings ReadUidIso156930GBycom put in list. Matches are packed in order
            // into Write_uid and counted in j.
            int ilen = (i + 1) * HFREADER_ISO15693_SIZE_UID;
            byte[] b = new byte[HFREADER_ISO15693_SIZE_UID + 2];
            for (int k = 0; k < HFREADER_ISO15693_SIZE_UID; k++) {
                b[k] = write_uid[ilen - 1 - k];
            }
            String sUID = ChangeTool.ByteArrToHex(b, 0, 8);
            if (list.indexOf(sUID) > -1) {
                for (int k = 0; k < HFREADER_ISO15693_SIZE_UID; k++) {
                    Write_uid[j * HFREADER_ISO15693_SIZE_UID + k] = write_uid[i * HFREADER_ISO15693_SIZE_UID + k];
                }
                j++;
            }
        }
        byte buffer_temp[] = new byte[256];
        buffer_temp[0] = (byte) 0xB8;
        buffer_temp[1] = 0x0B;
        buffer_temp[2] = 0x58;
        buffer_temp[3] = 0x1B;
        // The count byte is j, the number of selected tags, not the whole stored inventory.
        buffer_temp[4] = (byte) j;
        buffer_temp[5] = 0x01;
        buffer_temp[6] = 0x02;
        buffer_temp[7] = 0x00;
        buffer_temp[8] = 0;
        buffer_temp[9] = 0;
        int index = 10;
        for (int i = 0; i < j * 8; i++) {
            buffer_temp[index++] = Write_uid[i];
        }
        byte[] data_tmep;
        for (int k = 0; k < j; k++) {
            // mBlockData is decoded again for every tag and its first 4 bytes are used, so it must
            // decode to at least 4 bytes. Every selected tag receives the same block data.
            data_tmep = ChangeTool.HexToByteArr(mBlockData);
            for (int i = 0; i < 4; i++) {
                buffer_temp[index++] = data_tmep[i];
            }
        }
        byte[] data_temp = formatLongFrame(srcAddr, destAddr, HFREADER_ISO15693_CMD_DIRWTAG, false, buffer_temp, index); //hfreader  send
        int status = transceiveLongFramebyCom(serialCom, data_temp);  //hfreader  commuication

        if (status > 0) {//
            // The report joins the selected UIDs in display order with ", " and is appended to the
            // same list that supplied the filter.
            String str = "";
            for (int i = 0; i < j; i++) {
                int ilen = (i + 1) * HFREADER_ISO15693_SIZE_UID;
                byte[] b = new byte[HFREADER_ISO15693_SIZE_UID + 2];
                for (int k = 0; k < HFREADER_ISO15693_SIZE_UID; k++) {
                    b[k] = Write_uid[ilen - 1 - k];
                }

                String mUID = ChangeTool.ByteArrToHex(b, 0, 8);
                if (TextUtils.isEmpty(str))
                    str = mUID;
                else
                    str = str + ", " + mUID;
            }
            // As in the other overload, the first data byte of the long reply decides between OK
            // and ER.
            if (rxFrame[12] == 0x01) {
                list.add(str + "    OK");
                return 0;
            }
            list.add(str + "    ER");
            return -6;
        }
        return status;
    }
}
