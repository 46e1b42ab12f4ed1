/*
 * Holds basic account details as public mutable fields; the strings start empty rather than null,
 * and id starts at 0.
 */
package app.login;

public final class AccountInfo {

  public String username = "";
  public String displayName = "";
  public String avatar = "";
  public long id;
  public String leaderName = "";
}
