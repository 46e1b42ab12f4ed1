package device.link;

public interface LinkProvider {
   Link getLink();
}
