/*
 * Runs the app under Robolectric from test-run system properties. device installs a Wi-Fi
 * connection into the shadowed WifiManager, and launch then builds the package's launcher
 * activity. start taps the scan button as many times as asked, printing every non-empty text in
 * the view tree after the launch and after each tap. ThirdActivityTest reuses device, launch and
 * open with fixed values.
 */
package calvofen.masterapps.markus.calvofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

/** The start: plays the device's Wi-Fi, opens the launcher activity, taps, prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        // Absent string properties become null, and lease and taps fall back to 0 through
        // Integer.getInteger. Without an ssid property the screen sees no network.
        device(System.getProperty("ssid"), System.getProperty("mac"), Integer.getInteger("lease", 0),
                System.getProperty("ip"), System.getProperty("gateway"), System.getProperty("netmask"),
                System.getProperty("server"));
        Activity screen = launch();
        print(screen);
        // Zero or a negative taps value skips the loop, so only the launch screen is printed.
        for (int tap = Integer.getInteger("taps", 0); tap > 0; tap--) {
            screen.findViewById(R.id.startnewscanbutton).performClick();
            print(screen);
        }
        // A tap that finishes the screen must have started another activity, which is built and
        // printed as well.
        if (screen.isFinishing()) {
            print(open(shadowOf(screen).getNextStartedActivity()));
        }
    }

    /** No ssid: not associated, addresses zero. They are stored little-endian, as in a phone's DhcpInfo. */
    static void device(String ssid, String mac, int lease, String... addresses) {
        DhcpInfo dhcp = new DhcpInfo();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        if (ssid != null) {
            // The addresses come in a fixed order: IP, gateway, netmask, then DHCP server. At
            // least four are needed once ssid is set.
            int[] ints = new int[4];
            for (int i = 0; i < 4; i++) {
                String[] parts = addresses[i] == null ? null : addresses[i].split("\\.");
                for (int b = 3; parts != null && b >= 0; b--) {
                    ints[i] = ints[i] << 8 | Integer.parseInt(parts[b]);
                }
            }
            dhcp.ipAddress = ints[0];
            dhcp.gateway = ints[1];
            dhcp.netmask = ints[2];
            dhcp.serverAddress = ints[3];
            dhcp.leaseDuration = lease;
            shadowOf(info).setSSID(ssid);
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        }
        // This must run before launch, because the screen reads these values as it opens.
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        shadowOf(wifi).setDhcpInfo(dhcp);
        shadowOf(wifi).setConnectionInfo(info);
    }

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static Activity open(Intent intent) throws Exception {
        // The component class must be an Activity. setup() takes it through create, start and
        // resume, so its views exist.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getLocalClassName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in child order. The instanceof check in the loop condition stops
     * the recursion at leaves.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
