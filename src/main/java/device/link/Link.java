package device.link;

import com.xa.xdk.emu.core.LinkException;

public interface Link {
   void send(byte[] buffer, Object endPoint) throws LinkException;
}
