/*
 * Holds a station configuration and converts it to and from a fixed 55-byte frame. The frame has
 * 48 bytes of name and a 2-byte little-endian station id, then one byte each for work mode, module
 * port, RTCM transmit port, RTCM receive port and NRF channel. getBuffer and setBuffer share this
 * layout, and getStationName decodes the name part up to its first zero byte.
 */
package com.ralranix.agri.operation.session.protocol.xrtk.model;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

import java.nio.charset.Charset;

import app.util.ByteConverter;

/**
 * Station配置<br/>
 *
 */
public class StationConfig implements BufferSerializable,BufferDeserializable{

    public static final int FIXED_STATION = 1;    //基准站工作模式
    public static final int MOBILE_STATION = 2; //移动站工作模式
    public static final int ROVER = 3;  //流动站工作模式

    public static final int NRF = 1;      //nrf通信方式
    public static final int BT = 2;
    public static final int SIM = 4;

    public byte[] Station_Name = new byte[48];     //设置base的名称/
    public int Station_id;    //设置差分站ID       0-0xFFFF
    public int WorkMode;	    //设置工作模式    1:基站模式    2:移动站模式
    public int Module_Port;
    public int Rtcm_Tx_Port;   //设置移动站用来发送差分的接口
    public int Rtcm_Rx_Port;    //RTK1接收差分数据的接口
    public int NRF_Channel;

    private int findStringZero(byte[] temp){
        // With no zero byte the whole array counts as the name, so a full 48-byte name is returned
        // intact.
        int pos = temp.length;
        for (int i=0;i<temp.length;i++){
            if(temp[i] == 0){
                pos = i; break;
            }
        }
        return pos;
    }

    @Override
    public byte[] getBuffer() {
        byte[] buf = new byte[55];
        int i=0;
        if(Station_Name != null){
            // The name must be exactly 48 bytes for the later fields to land at offsets 48 to 54.
            // A longer array runs past buf, and a null name leaves the fields shifted to the front
            // with the rest zero.
            for(byte item : Station_Name){
                buf[i++] = item;
            }
        }
        // Station_id 0x1234 is written as 0x34 then 0x12; the single-byte fields keep only their
        // low 8 bits, so 0x105 becomes 0x05.
        buf[i++] = (byte) (Station_id);
        buf[i++] = (byte) (Station_id >> 8);
        buf[i++] = (byte) (WorkMode >> 0);
        buf[i++] = (byte) (Module_Port >> 0);
        buf[i++] = (byte) (Rtcm_Tx_Port >> 0);
        buf[i++] = (byte) (Rtcm_Rx_Port >> 0);
        buf[i++] = (byte) (NRF_Channel >> 0);
        return buf;
    }

    public String getStationName(){
        int count = findStringZero(Station_Name);
        String name = "";
        // A name whose first byte is zero yields an empty string without decoding.
        if(count >0){
             name = new String(Station_Name,0,count, Charset.forName("UTF8"));
        }
        return name;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteConverter.requireLength(buffer,55);
        int index = 0;
        for(int j=0;j<Station_Name.length;j++){
            Station_Name[j] = (byte) (buffer[index++]&0xFF);
        }
        // Both id bytes are masked, so the result is an unsigned value from 0 to 0xFFFF.
        Station_id = ((buffer[index++]&0xFF) | (((buffer[index++]&0xFF))<<8));

        WorkMode = (buffer[index++] &0XFF);
        Module_Port = (buffer[index++] &0XFF);
        Rtcm_Tx_Port = (buffer[index++] &0XFF);
        Rtcm_Rx_Port = (buffer[index++] &0XFF);
        NRF_Channel = (buffer[index++] &0XFF);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("StationConfig{");
        sb.append("\uff0cStation_Name:").append(new String(Station_Name));
        sb.append("\uff0cStation_id:").append(Station_id);
        sb.append("\uff0cWorkMode:").append(WorkMode);
        sb.append("\uff0cModule_Port:").append(Module_Port);
        sb.append("\uff0cRtcm_Tx_Port:").append(Rtcm_Tx_Port);
        sb.append("\uff0cRtcm_Rx_Port:").append(Rtcm_Rx_Port);
        sb.append("\uff0cNRF_Channel:").append(NRF_Channel);
        sb.append('}');
        return sb.toString();
    }
}
