/*
 * Collects little-endian values into a growable list of bytes and copies them out as an array on
 * request. Each put appends at the end and returns this, so calls chain. toByteArray builds a new
 * array each time and leaves the list as it is, so writing can go on afterwards.
 */
package app.rover.buffer;

import java.util.ArrayList;
import java.util.List;

public class ByteWriter {

    /**
     * Boxed bytes in write order; the field is public, so outside edits change what toByteArray
     * returns.
     */
    public List<Byte> bytes;

    public ByteWriter(){
        bytes=new ArrayList<>();
    }

    public byte[] toByteArray(){
        byte[] rlt=new byte[bytes.size()];
        int i=0;
        while(i<bytes.size()){
            rlt[i]=bytes.get(i);
            i++;
        }
        return rlt;
    }

    public  ByteWriter putBytes(byte[] val){
        // A null array appends nothing.
        if(val==null) return this;
        int i=0;
        while(i<val.length){
            bytes.add(val[i]);
            i++;
        }
        return this;
    }

    public ByteWriter putInt(int val){
        bytes.add((byte)val);
        bytes.add((byte)(val>>8));
        bytes.add((byte)(val>>16));
        bytes.add((byte)(val>>24));
        return this;
    }

    public ByteWriter putShort(int val){
        bytes.add((byte)val);
        bytes.add((byte)(val>>8));
        return this;
    }

    public ByteWriter putUnsignedInt(long val){
        // Only the low 32 bits are kept, lowest byte first.
        bytes.add((byte)val);
        bytes.add((byte)(val>>8));
        bytes.add((byte)(val>>16));
        bytes.add((byte)(val>>24));
        return this;
    }

    public ByteWriter putLong(long val){
        bytes.add((byte)val);
        bytes.add((byte)(val>>8));
        bytes.add((byte)(val>>16));
        bytes.add((byte)(val>>24));
        bytes.add((byte)(val>>32));
        bytes.add((byte)(val>>40));
        bytes.add((byte)(val>>48));
        bytes.add((byte)(val>>56));
        return this;
    }

    public ByteWriter putByte(int val){
        bytes.add((byte)val);
        return this;
    }

    public int size(){
        return bytes.size();
    }

}
