/*
 * Reads and writes little-endian values through one cursor over a fixed byte array. Each read and
 * write works at position and moves it forward by the value's width, so reads and writes on one
 * instance share that cursor. The array-taking constructor uses the given array as it is, so
 * changes show in the caller's array; the length constructor allocates a zeroed one. There are no
 * bounds checks of its own, so stepping past the end throws ArrayIndexOutOfBoundsException. The
 * methods from buffer() down are other names that call the core readers and writers.
 */
package app.rover.buffer;

public class ByteReader {

    /**
     * Public and assignable; replacing it does not reset position.
     */
    public byte[] buffer;

    /**
     * Index of the next byte to read or write; moved forward by each read and write, and moved
     * freely by advance and skipBytes.
     */
    public int position;

    public ByteReader(byte[] cmd_buffer){
        buffer=cmd_buffer;
        position=0;
    }

    public ByteReader(int len){
        buffer=new byte[len];
        position=0;
    }

    public ByteReader writeByte(int value){
        // Only the low 8 bits of value are kept; 300 is written as 0x2C.
        buffer[position++]=(byte)value;
        return this;
    }

    /**
     * Writes exactly what writeByte writes.
     */
    public ByteReader writeUnsignedByte(int value){
        buffer[position++]=(byte)value;
        return this;
    }


    public ByteReader writeUnsignedShortValue(int value){
        // Low byte first: 0x1234 is written as 0x34, 0x12.
        buffer[position++]=(byte)value;
        buffer[position++]=(byte)(value>>8);
        return this;
    }

    public ByteReader writeUnsignedInt(long value){
        // Only the low 32 bits of value are written, lowest byte first.
        buffer[position++]=((byte)value);
        buffer[position++]=((byte)(value>>8));
        buffer[position++]=((byte)(value>>16));
        buffer[position++]=((byte)(value>>24));
        return this;
    }

    public ByteReader writeBytes(byte[] buf){
        // A null array writes nothing and leaves position unchanged.
        if(buf==null) return this;
        for(byte b:buf){
            buffer[position++]=b;
        }
        return this;
    }

    public ByteReader writeFloat(float value){
        // The float's bit pattern goes out as four little-endian bytes; 1.0f becomes 00 00 80 3F.
        return writeUnsignedInt(Float.floatToIntBits(value));
    }

    public ByteReader writeDouble(double value){
        // Stores the IEEE 754 bits in eight bytes, lowest byte first.
        long v=Double.doubleToLongBits(value);
        buffer[position++]=((byte)v);
        buffer[position++]=((byte)(v>>8));
        buffer[position++]=((byte)(v>>16));
        buffer[position++]=((byte)(v>>24));
        buffer[position++]=((byte)(v>>32));
        buffer[position++]=((byte)(v>>40));
        buffer[position++]=((byte)(v>>48));
        buffer[position++]=((byte)(v>>56));
        return this;
    }


    public ByteReader writeShort(int value){
        buffer[position++]=((byte)value);
        buffer[position++]=((byte)(value>>8));
        return this;
    }

    public ByteReader writeInt(int value){
        buffer[position++]=((byte)value);
        buffer[position++]=((byte)(value>>8));
        buffer[position++]=((byte)(value>>16));
        buffer[position++]=((byte)(value>>24));
        return this;
    }

    public byte[] readBytes(int len){
        byte[] buf=new byte[len];
        // Copies len bytes from the cursor; a negative len, or one running past the end, throws
        // before position moves.
        System.arraycopy(buffer,position,buf,0,len);
        position+=len;
        return buf;
    }

    public int readUnsignedShort(){
        // Bytes 0x34, 0x12 give 0x1234, and the result is always 0 to 65535.
        int rlt=buffer[position++]&0xff;
        rlt|=(buffer[position++]&0xff)<<8;
        return rlt;
    }

    public long readUnsignedInt(){
        // Built in a long so a set top bit stays positive: FF FF FF FF gives 4294967295, where
        // readInt gives -1.
        long rlt=buffer[position++]&0xff;
        rlt|=(buffer[position++]&0xffL)<<8;
        rlt|=(buffer[position++]&0xffL)<<16;
        rlt|=((long)(buffer[position++]&0xffL)<<24);
        return rlt;
    }

    public byte readByte(){
        // Masking and then casting back leaves the byte signed, so 0xFF reads as -1.
        return (byte)(buffer[position++]&0xff);
    }

    public short readUnsignedByte(){
        // Returns 0 to 255; 0xFF reads as 255.
        return (short)((short)buffer[position++]&0xff);
    }

    public short readShort(){
        // The result is signed: bytes FF FF give -1 because the high byte lands in the short's
        // sign bit.
        short rlt=(short)((short)buffer[position++]&0xff);
        rlt|=(short)((short)(buffer[position++]&0xff)<<8);
        return rlt;
    }

    public int readInt(){
        // Four bytes, lowest first, so the fourth byte sets the sign.
        int rlt=buffer[position++]&0xff;
        rlt|=(buffer[position++]&0xff)<<8;
        rlt|=(buffer[position++]&0xff)<<16;
        rlt|=(buffer[position++]&0xff)<<24;
        return rlt;
    }

    public float readFloat(){
        return  Float.intBitsToFloat(readInt());
    }

    public double readDouble(){
        // Eight bytes, lowest first, reinterpreted as IEEE 754 bits.
        long rlt=buffer[position++]&0xffL;
        rlt|=(buffer[position++]&0xffL)<<8;
        rlt|=(buffer[position++]&0xffL)<<16;
        rlt|=(buffer[position++]&0xffL)<<24;
        rlt|=(buffer[position++]&0xffL)<<32;
        rlt|=(buffer[position++]&0xffL)<<40;
        rlt|=(buffer[position++]&0xffL)<<48;
        rlt|=(buffer[position++]&0xffL)<<56;
        return Double.longBitsToDouble(rlt);
    }

    public ByteReader advance(int offset){
        // Moves the cursor without checking the new value; a negative offset moves it back.
        position+=offset;
        return this;
    }

    @Deprecated
    public ByteReader skipBytes(int bytes){
        // Has the same effect as advance.
        position+=bytes;
        return this;
    }

    // The names that the payload models call these members by.
    public byte[] buffer(){
        return buffer;
    }

    public short readUint8(){
        return readUnsignedByte();
    }

    public short readUInt8(){
        return readUnsignedByte();
    }

    public short getUnsignedByte(){
        return readUnsignedByte();
    }

    public int readUint16(){
        return readUnsignedShort();
    }

    public int readUInt16(){
        return readUnsignedShort();
    }

    public long readUint32(){
        return readUnsignedInt();
    }

    public long readUInt32(){
        return readUnsignedInt();
    }

    public long getUnsignedInt(){
        return readUnsignedInt();
    }

    public byte[] getBytes(int len){
        return readBytes(len);
    }

    public ByteReader writeUint8(int value){
        return writeUnsignedByte(value);
    }

    public ByteReader writeUint16(int value){
        return writeUnsignedShortValue(value);
    }

    public ByteReader writeUint32(long value){
        return writeUnsignedInt(value);
    }

    public ByteReader write(byte[] buf){
        return writeBytes(buf);
    }

    public int getInt(){
        return readInt();
    }

    public short getShort(){
        return readShort();
    }

    public int getUnsignedShort(){
        return readUnsignedShort();
    }

    public short readInt16(){
        return readShort();
    }

    public int readInt32(){
        return readInt();
    }

    public short getUnsignedByteValue(){
        return readUnsignedByte();
    }

    public int getUnsignedShortValue(){
        return readUnsignedShort();
    }

    public long getUnsignedIntValue(){
        return readUnsignedInt();
    }

    public byte getByteValue(){
        return readByte();
    }

}
