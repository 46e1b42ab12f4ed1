/*
 * Plain holder of IO output settings that the control-parameter classes copy into their request
 * buffers; callers set its public fields directly.
 */
package com.ralranix.agri.operation.session.protocol.fc.io.model;

public class IOControlStructData {
    public int Mode;
    public int Output;
    public int OutputIo;
    public int Output5v;
    public int Output48v;
    public int[] Level = new int[4];
    public int Advanced;
    public int[] Reserve1 = new int[30];
}
