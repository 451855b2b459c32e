/*
 * Checks the screen the launcher opens against one fixed Wi-Fi connection. It covers the network
 * texts shown on launch, the key revealed by the first tap of the scan button, the switch to
 * MainActivity on the second tap, and where the ad banner sits. Each test builds a fresh screen
 * through Launch, and the cast confirms that the launcher activity is ThirdActivity.
 */
package calvofen.masterapps.markus.calvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThirdActivityTest {

    private ThirdActivity screen;

    private void open(String ssid) throws Exception {
        // The lease is given in seconds, and Launch.device stores the addresses little-endian.
        Launch.device(ssid, "02:1a:2b:3c:4d:5e", 86400, "192.0.2.15", "192.0.2.1", "255.255.255.0", "192.0.2.2");
        screen = (ThirdActivity) Launch.launch();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheInfoScreenWithTheNetworkOrNullWhileNotAssociated() throws Exception {
        open("HomeNet");
        assertEquals("SSID\"HomeNet\"", text(R.id.textView2));
        assertEquals("MAC adress:02:1a:2b:3c:4d:5e", text(R.id.textView3));
        assertEquals("Default Gateway: 16908480", text(R.id.textView4));
        assertEquals("IP Address: 251789504", text(R.id.textView5));
        assertEquals("Lease Time: 86400", text(R.id.textView6));
        assertEquals("Subnet Mask: 16777215", text(R.id.textView7));
        assertEquals("Server IP: 33685696", text(R.id.textView8));
        // With no ssid, both the SSID and MAC texts read null, even though the MAC is still passed
        // to the shadow.
        open(null);
        assertEquals("SSIDnull", text(R.id.textView2));
        assertEquals("MAC adress:null", text(R.id.textView3));
    }

    @Test
    public void firstTapRevealsOneOfTheKeys() throws Exception {
        open("HomeNet");
        ImageButton button = screen.findViewById(R.id.startnewscanbutton);
        button.performClick();
        assertEquals("Password found:", text(R.id.textView9));
        String key = text(R.id.textView10);
        // The key shown is not fixed. It only has to equal some entry of passwords behind the
        // WPA_Key: prefix, and the key text doubles as the failure message.
        assertTrue(key, Arrays.stream(screen.passwords).anyMatch(p -> key.equals("WPA_Key: " + p)));
        for (int id : new int[] {R.id.textView9, R.id.textView10}) {
            assertTrue(((AnimationDrawable) screen.findViewById(id).getBackground()).isRunning());
        }
        // Colour 0 is fully transparent. The image stays the startnewscan drawable, and the first
        // tap starts no activity.
        assertEquals(0, ((ColorDrawable) button.getBackground()).getColor());
        assertEquals(R.drawable.startnewscan, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void secondTapOpensMainActivityAndFinishes() throws Exception {
        open("HomeNet");
        View button = screen.findViewById(R.id.startnewscanbutton);
        button.performClick();
        button.performClick();
        // The second tap finishes the screen. The started intent is then built to check that it
        // resolves to MainActivity.
        assertTrue(screen.isFinishing());
        assertTrue(Launch.open(shadowOf(screen).getNextStartedActivity()) instanceof MainActivity);
    }

    @Test
    public void bannerSitsAtTheBottomCentre() throws Exception {
        open("HomeNet");
        RelativeLayout layout = screen.findViewById(R.id.relativelayout2);
        // The banner is expected to be the last child of relativelayout2, centred horizontally and
        // aligned to the parent's bottom.
        View banner = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }
}
