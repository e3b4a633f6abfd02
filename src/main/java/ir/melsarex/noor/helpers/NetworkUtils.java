/*
 * Two static connectivity checks: one asks the system whether an active network is connected, the
 * other sends an HTTP HEAD request and counts only status 200 as reachable.
 */
package ir.melsarex.noor.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtils {

    // بررسی اتصال به اینترنت
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // No active network gives null, which counts as offline.
            isConnected = activeNetwork != null && activeNetwork.isConnected();
        }
        return isConnected;
    }

    // بررسی دسترسی به URL
    public static boolean isUrlAccessible(String urlString) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            // HEAD returns only headers, so the check downloads no body.
            connection.setRequestMethod("HEAD");
            // This blocks on network I/O; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into false.
            int responseCode = connection.getResponseCode();
            return (responseCode == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
