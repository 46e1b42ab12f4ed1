/*
 * Holds host, port, username and password as mutable public strings, and compares and hashes
 * accounts by all four values together.
 */
package app.ralreto.dialog;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * The entity class containing the user account and password
 */
public final class CorsAccount {

    public String host;
    public String port;
    public String username;
    public String password;

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference matches at once; otherwise each field goes through Objects.equals, so
        // two null fields count as equal.
        if (this == other) return true;
        if (other instanceof CorsAccount) {
            if (Objects.equals(this.host, ((CorsAccount) other).host)
                    && Objects.equals(this.port, ((CorsAccount) other).port)
                    && Objects.equals(this.username, ((CorsAccount) other).username)
                    && Objects.equals(this.password, ((CorsAccount) other).password)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes in order with multiplier 31, a null field adding 0; e.g.
        // host "a" (hash 97) with the rest null gives 97, 3007, 93217, then 2889727.
        int result = 0;
        result = 31 * result + (this.host != null ? this.host.hashCode() : 0);
        result = 31 * result + (this.port != null ? this.port.hashCode() : 0);
        result = 31 * result + (this.username != null ? this.username.hashCode() : 0);
        result = 31 * result + (this.password != null ? this.password.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "CorsAccount(host=" + this.host + ", port=" + this.port + ", username=" +
                this.username + ", password=" + this.password + ")";
    }

    // Every field starts out empty, whatever arguments are passed.
    public CorsAccount(String host, String port, String username, String password, int mask) {
        this.host = null;
        this.port = null;
        this.username = null;
        this.password = null;
    }

    public CorsAccount() {
        // Callers fill the fields by direct assignment after construction.
        this(null, null, null, null, 15);
    }
}
