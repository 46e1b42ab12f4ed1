/*
 * Frames one command as a byte packet and turns the reply bytes into a typed result. getBuffer
 * lays out a ten-byte header followed by the payload. The header holds a start marker, an additive
 * checksum, the little-endian payload length, the packed version, a zero byte and the command id.
 * fromBuffer reads the same layout back into the public fields. onResult picks a decoder from
 * result_type: a BufferDeserializable class is created and given the bytes, while Boolean,
 * Integer, Long, Float and Double are read from payloads of fixed sizes.
 */
package app.rc.session;

import app.rover.buffer.Version;
import app.session.core.Packet;
import app.session.core.ResultCallback;
import com.ralranix.agri.operation.session.protocol.BufferDeserializable;
import app.util.ByteConverter;

import java.util.Objects;

/**
 * RESULT is the type onResult produces, and it is fixed by the Class passed to the one-argument
 * constructor.
 */
public class CommandMessage<RESULT>
implements  ResultCallback<RESULT>, Packet
{

    /**
     * Only the low 8 bits go on the wire and into the checksum, so fromBuffer always yields 0 to
     * 255.
     */
    public int commandId=0;
    public byte[] data;
    /**
     * Held in packed form (major in bits 24-31, minor in 16-23, patch in 0-15), the form that
     * Version.toPacked returns.
     */
    public long version;
    /**
     * Chooses the decoder in onResult; null makes onResult return null for every input.
     */
    public Class<RESULT> result_type;
    public  boolean noResponse;
    public boolean responseOnly;

    /**
     * Leaves result_type null, so replies decode to null until that field is set.
     */
    public CommandMessage(){

    }

    @Override
    public byte[] getBuffer() {
        // A null payload is sent as length 0 with no bytes after the header.
        int len=data==null?0:data.length;

        byte[] buffer=new byte[10+len];
        buffer[0]='[';
        // The checksum starts from the command id and adds each payload byte, wrapping modulo 256;
        // e.g. id 0x05 with data {0x10, 0xFF} gives 0x114, stored as 0x14.
        byte checksum=(byte)(commandId&0xff);
        if(data!=null){
            int i=0;
            while(i<data.length){
                checksum+=data[i]&0xff;
                i++;
            }
            checksum=(byte)(checksum&0xff);
        }
        buffer[1]=checksum;
        // Payload length takes two bytes, low byte first; e.g. 300 becomes 0x2C, 0x01.
        buffer[2]=(byte)(len&0xff);
        buffer[3]=(byte)((len&0xff00)>>8);
        // packed version, little-endian

        long packedVersion=new Version(version).toPacked();
        // Version 3.1.0 packs to 0x03010000, giving bytes 00 00 01 03: two bytes of patch, then
        // minor, then major.
        byte[] packed={(byte)packedVersion,(byte)(packedVersion>>8),(byte)(packedVersion>>16),(byte)(packedVersion>>24)};
        buffer[4]=packed[0];
        buffer[5]=packed[1];
        buffer[6]=packed[2];
        buffer[7]=packed[3];


        // Byte 8 is always written as zero, and fromBuffer does not read it.
        buffer[8]=0;
        buffer[9]=(byte)(commandId&0xff);

        int byteIndex=10;

        if(len>0){
            System.arraycopy(data,0,buffer,byteIndex,len);
        }

        return buffer;
    }

    /**
     * Overwrites commandId, version and data from a framed buffer. The marker, checksum and byte 8
     * are not examined, and noResponse, responseOnly and result_type keep their values.
     */
    public void fromBuffer(byte[] buffer) {
        Objects.requireNonNull(buffer,"buffer");
        if(buffer.length<10){
            throw new IllegalArgumentException("invalid buffer size="+buffer.length);
        }

        int len=((buffer[2]&0xff)|((buffer[3]&0xff)<<8));
        // The declared length must equal exactly the number of bytes after the header; a 12-byte
        // buffer must declare 2.
        if(len!=buffer.length-10){
            throw new IllegalArgumentException("invalid buffer(data cloumns)="+len);
        }

        // version occupies bytes 4..7: patch (16 bit), minor, major
        if(7>=buffer.length){
            throw new IllegalArgumentException("invalid buffer cloumns("+buffer.length+" )");
        }
        int patch=(buffer[4]&0xff)|((buffer[5]&0xff)<<8);
        int minor=buffer[6]&0xff;
        int major=buffer[7]&0xff;
        // Rebuilt through Version so the field holds the same packed form that getBuffer writes.
        version= new Version(major,minor,patch).toPacked();


        commandId=((int)buffer[9])&0xff;
        // A zero-length payload leaves data null rather than empty, matching how getBuffer treats
        // null.
        data=null;
        if(len>0){
            data=new byte[len];
            System.arraycopy(buffer,10,data,0,len);
        }
    }

    public CommandMessage(Class<RESULT> res_type){
        this.result_type=res_type;
    }
    @Override
    public RESULT onResult(byte[] data) {
        if(result_type==null){
            return null;
        }
        // Needs an accessible no-argument constructor; if creation fails the stack trace is
        // printed and control reaches the final return null, since no later branch can match such
        // a class.
        if(BufferDeserializable.class.isAssignableFrom(result_type)){
            if(data==null) return null;
            try {
                RESULT result=result_type.newInstance();
                ((BufferDeserializable)result).setBuffer(data);
                return result;
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // True only when the first byte equals 1; any other first byte, and a null or empty reply,
        // gives false.
        if(result_type==Boolean.class){
            if(data==null){
                return (RESULT)Boolean.FALSE;
            }else if(data.length==0){
                return (RESULT)Boolean.FALSE;
            }
            return (RESULT) Boolean.valueOf(data[0]==1);
        }else if(result_type==Integer.class){
            // Integer accepts 1, 2 or 4 bytes; a single byte reads as 0 to 255, and any other
            // length returns null.
            if(data==null){
                return null;
            }else if(data.length==0){
                return null;
            }else if(data.length==1){
                return (RESULT)Integer.valueOf(data[0]&0xff);
            }else if(data.length==2){
                return (RESULT)ByteConverter.readInt16(data,0);
            }else if(data.length==4){
                return (RESULT)ByteConverter.readInt32(data,0);
            }
        }else if(result_type==Long.class){
            // Long also accepts 8 bytes; lengths other than 1, 2, 4 or 8 return null.
            if(data==null){
                return null;
            }else if(data.length==0){
                return null;
            }else if(data.length==1){
                return (RESULT)Long.valueOf(data[0]&0xff);
            }else if(data.length==2){
                return (RESULT)ByteConverter.readInt16AsLong(data,0);
            }else if(data.length==4){
                return (RESULT)ByteConverter.readInt32AsLong(data,0);
            }else if(data.length==8){
                return (RESULT)ByteConverter.readInt64(data,0);
            }
        }else if(result_type==Float.class){
            // Float needs exactly 4 bytes and reinterprets the integer read by ByteConverter as
            // IEEE 754 bits.
            if(data==null){
                return null;
            }else if(data.length==0){
                return null;
            }else if(data.length==4){
                return (RESULT) Float.valueOf(Float.intBitsToFloat(ByteConverter.readInt32(data,0).intValue()));
            }
        }else if(result_type==Double.class){
            // Double needs exactly 8 bytes, and any other length returns null.
            if(data==null){
                return null;
            }else if(data.length==0){
                return null;
            }else if(data.length==8){
                return (RESULT) Double.valueOf(Double.longBitsToDouble(ByteConverter.readInt64(data,0).longValue()));
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // Shows version in dotted form and data as hex, for logging.
        return "{" +
                "command_id=" + commandId +
                ", version="+new Version(version)+
                ", data=" + ByteConverter.toHexString(data) +
                ", result_type=" + (result_type==null?null:result_type.getSimpleName()) +
                ", noResponse=" + noResponse +
                ", responseOnly=" + responseOnly +
                '}';
    }
}
