package app.login;

/**
 * Both fields start as empty strings, not null.
 */
public final class AccountInfo {

  public String username = "";
  public String displayName = "";
}
