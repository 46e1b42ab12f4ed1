package com.ralranix.agri.operation.session.protocol.fc.model;

import app.rover.buffer.ByteReader;

import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import com.ralranix.agri.operation.session.protocol.BufferSerializable;

/**
 * 飞控输出状态5
 */
public class FCOutput5Data implements BufferSerializable, BufferDeserializable {
    /**
     * The listed status codes are not in numeric order; 35 appears before 32..34. The raw byte is
     * kept as it is, not mapped.
     */
    public int Status; //0：空闲,4：准备起飞,5:第一段起飞中;可以命令飞机后续动作，如继续起飞和解锁电机等
    // * 6:第二段起飞中；可以命令飞机后续动作，如继续起飞和解锁电机等(已禁用)
    // * 7:第三段起飞中；可以命令飞机后续动作，如继续起飞和解锁电机等(已禁用)
    // * 8:等待命令；可以命令航线开启等，飞机保持空中悬停状态
    // * 9:开始接收航线；可以命令航线开启等，飞机保持空中悬停状态
    // * 10:第一段返航中 飞机先拉高再后退
    // *（注意如果这个过程中指令位置的海拔比第一段返航高度大,Navi南就自动修改第一段返航的高度）
    // * 11:第二段返航中 飞机飞到指定位置的正上方再小动力下降到指定高度
    // *（若没有指定高度 按之前的高度逻辑 若指定高度则在下降到指定高度时暂停，再命令一次后自动飞往下一航点）
    // * 12:第三段返航中 飞机平移至返航目标的正上方 之后到达推荐降落点然后降落
    // * 13:航线启动中 没用
    // * 14:喷洒/播撒开启中 没用
    // * 15:哨兵监测开启中 没用
    // * 16:航线；可以命令航线重新设置，勾点等，飞机调整中会和AB平面流程类似，
    // *	即垂直运动到指定航线高度再水平运动，在航线段开关开启后飞机会调整再多到达指定点之前保持稳定指向
    // * 17:调整中；可以命令航线暂停，航点重新设置等操作 会立即变成调换模式
    // * 18:AB平面；可以命令AB运动，切换飞向等操作
    // * 19:水平运动中；在水平运动中各种不可以执行,这个包内不显示水平运动中 只有进入取消状态才显示
    // * 20:爬升-着陆；可以命令起飞，或者命令取消
    // * 21:在断联状态中，不能解锁或者执行其他动作
    // * 22:被近电机保护中，不能解锁或者执行其他动作
    // * 23:在调整状态中，不能解锁或者执行其他动作
    // * 24:进度关闭，应急结束作业 可以命令重新飞向当前目标点，之后飞机可以再命令再开或者关闭作业
    // * 25:调整未成功，姿态，速度调整未成功），飞机稳定在此前状态
    // * 26:收起云台，收起喷洒电机中；飞机可以继续返航或者等命令
    // * 27:放下云台，放下喷洒电机中
    // * 28:手动模式过渡，不能执行接口
    // * 29:正在下降电机
    // * 30:急停
    // * 31:保护
    // * 35:返航起飞状态下，飞机上升作业高度，云台归中
    // * 32: 完整命令执行成功
    // * 33: 完成AB面执行成功
    // * 34: 应急制动成功
    public int Mode; //包含数据有效性命令字类型，0:无效任务命令帧
    public int Index; //航点索引
    public int Start;  //启停标志：start停止terminate起飞remunerate解锁fixing复位stoptra终止飞行
    public int Num; //数量
    public int Cmd; //Navi命令：0没有命令 1起飞pause设置暂停任务 2设置开始任务 3设置直线运动 6设置复飞航点
    // *7使能航线 8禁止航线 9没用 10mission该接口已被禁用
    public int CmdStatus; //0命令不可自动执行 1命令可自动执行
    public int State;
    public int LinkStatus; //0：链路断开 1：链路正常
    public int HeightMode; //0使用弧顶 1使用最大的高度值
    public int ErrHandling; //0 不做处理 拉高到弧顶装高度
    public int SetStartFalg; //0：无效命令 1：有效命令
    public int SafeMode; //0:正常状态 1:以最大动力软着陆 2：以最大水平速度运动
    public int TapandgoStatus;
    public int ContinueMode; //0:完成模式0:航线继续 1:起立模式
    public int OaMode; //0:绕行模式

    /**
     * Reads sixteen unsigned bytes, one per field, in declaration order, so each value is 0..255.
     * Moving, removing or inserting a read shifts every later field by one byte and mixes up the
     * meanings.
     */
    @Override
    public void setBuffer(byte[] data) {
        // A null frame or one shorter than 17 bytes leaves every field with its earlier value.
        if (data == null) {
            return;
        }
        if (data.length < 17) {
            return;
        }
        ByteReader reader = new ByteReader(data);
        // Byte 0 is not stored. Status comes from byte 1, Mode from byte 2, and so on up to OaMode
        // at byte 16.
        reader.skipBytes(1);
        Status = reader.readUnsignedByte();
        Mode = reader.readUnsignedByte();
        Index = reader.readUnsignedByte();
        Start = reader.readUnsignedByte();
        Num = reader.readUnsignedByte();
        Cmd = reader.readUnsignedByte();
        CmdStatus = reader.readUnsignedByte();
        State = reader.readUnsignedByte();
        LinkStatus = reader.readUnsignedByte();
        HeightMode = reader.readUnsignedByte();
        ErrHandling = reader.readUnsignedByte();
        SetStartFalg = reader.readUnsignedByte();
        SafeMode = reader.readUnsignedByte();
        TapandgoStatus = reader.readUnsignedByte();
        ContinueMode = reader.readUnsignedByte();
        OaMode = reader.readUnsignedByte();
    }

    @Override
    public String toString() {
        return "FCOutput5Data{" +
                "Status=" + Status +
                ", Mode=" + Mode +
                ", Index=" + Index +
                ", Start=" + Start +
                ", Num=" + Num +
                ", Cmd=" + Cmd +
                ", CmdStatus=" + CmdStatus +
                ", State=" + State +
                ", LinkStatus=" + LinkStatus +
                ", HeightMode=" + HeightMode +
                ", ErrHandling=" + ErrHandling +
                ", SetStartFalg=" + SetStartFalg +
                ", SafeMode=" + SafeMode +
                ", TapandgoStatus=" + TapandgoStatus +
                ", ContinueMode=" + ContinueMode +
                ", OaMode=" + OaMode +
                '}';
    }

    /**
     * The request is the single byte 5; the reply handled by setBuffer begins with a byte that is
     * skipped.
     */
    @Override
    public byte[] getBuffer() {
        byte[] buffer = new byte[1];
        int i = 0;
        buffer[i++] = 5;
        return buffer;
    }
}
