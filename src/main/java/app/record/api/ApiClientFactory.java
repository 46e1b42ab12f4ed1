/*
 * Builds the DayWorkApi client. createApi first checks the static credentials, then opens the
 * certificate file in certDirectory and turns it into an SSL configuration. It then feeds
 * ApiClientBuilder a base URL from the Cloud singleton, authorization, language and dynamic
 * headers, an error interceptor, a request validator and the optional log provider, and asks it
 * for a DayWorkApi implementation. certDirectory and sslConfig are static, so callers set them
 * before calling createApi.
 */
package app.record.api;

import app.agri.validation.AgriErrorCodeValidator;
import app.net.client.ApiClientBuilder;
import app.net.client.LogInterceptorProvider;
import app.net.client.SslFactory;
import app.net.client.SslHelper;
import app.net.header.AuthorizationHeader;
import app.net.header.DynamicHeader;
import app.net.header.LanguageHeader;
import app.net.interceptor.HttpErrorInterceptor;

import com.ralranix.cloud.Cloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class ApiClientFactory {
    public static final ApiClientFactory INSTANCE = new ApiClientFactory();
    /**
     * Must name the folder that holds the certificate file, or opening the FileInputStream below
     * throws FileNotFoundException.
     */
    public static String certDirectory = "";
    /**
     * Copied into the builder on each createApi call; if it is left unset, the builder gets null.
     */
    public static LogInterceptorProvider sslConfig;

    public static DayWorkApi createApi() throws FileNotFoundException {
        int beginValue = DayWorkApi.beginValue;
        DayWorkApi.ClientConfig.Credentials credentials = DayWorkApi.ClientConfig.credentials;
        // Both credential fields start as empty strings, so they must be filled in before this
        // call or a RuntimeException is thrown.
        if (credentials.clientId.length() == 0) {
            throw new RuntimeException("Client Id is empty");
        } else if (credentials.clientSecret.length() == 0) {
            throw new RuntimeException("Client Id is empty");
        } else {
            InputStream[] inputStreamArr = new InputStream[0];
            File certFile = new File(certDirectory, "cert_xair_dsl");
            SslHelper.SslConfig sslParams = SslFactory.create(inputStreamArr, new FileInputStream(certFile), "CERT_PASSWORD");
            ApiClientBuilder apiClientBuilder = new ApiClientBuilder(Cloud.INSTANCE.baseUrl("stat"));
            apiClientBuilder.addHeader(new AuthorizationHeader(credentials.clientId, credentials.clientSecret));
            apiClientBuilder.addHeader(new LanguageHeader());
            // Both providers are built with null, so the Workspace and Team headers resolve to
            // empty strings.
            apiClientBuilder.addHeader(new DynamicHeader("Workspace", new WorkspaceHeaderProvider(null)));
            apiClientBuilder.addHeader(new DynamicHeader("Team", new TeamHeaderProvider(null)));
            apiClientBuilder.addInterceptor(new HttpErrorInterceptor());
            apiClientBuilder.setRequestInterceptor(new AgriErrorCodeValidator());
            apiClientBuilder.setSsl(sslParams);
            apiClientBuilder.logInterceptorProvider = sslConfig;
            return apiClientBuilder.create(DayWorkApi.class);
        }
    }
}
