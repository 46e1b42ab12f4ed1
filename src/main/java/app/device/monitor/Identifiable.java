/*
 * Id, title, description and priority with their setters, plus setters only for source, level,
 * index and count; Aircraft builds on it.
 */
package app.device.monitor;

public interface Identifiable {
    String getDescription();

    String getId();

    int getPriority();

    String getTitle();

    void setCount(int count);

    void setDescription(String description);

    void setId(String id);

    void setIndex(int i);

    void setLevel(int level);

    void setPriority(int priority);

    void setSource(String source);

    void setTitle(String title);
}
