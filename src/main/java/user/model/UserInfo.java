/*
 * Read-only view of a user's avatar URL, email, numeric id and name.
 */
package user.model;

public interface UserInfo {
    String getAvatarUrl();

    String getEmail();

    long getId();

    String getName();
}
