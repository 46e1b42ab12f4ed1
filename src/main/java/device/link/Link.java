package device.link;

import com.xa.xdk.emu.core.LinkException;

public interface Link {
   void deliver(byte[] buffer, Object endPoint) throws LinkException;
}
