/*
 * Shows details of the current Wi-Fi connection and the DHCP lease, then runs a two-stage button:
 * the first tap reveals a key picked at random from a fixed list and starts the label animations,
 * and the second tap returns to MainActivity. onCreate binds the views, fills the labels and
 * installs the click listener. It then calls loadAdViewBanner, which adds a banner ad at the
 * bottom of the layout.
 */
package calvofen.masterapps.markus.calvofen;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.net.InetAddress;
import java.util.Random;

public class ThirdActivity extends AppCompatActivity {

    /**
     * Only textview1 to textview9 are written in this class, and none of them is shown before
     * onCreate has bound it.
     */
    TextView textview1, textview2,textview3,textview4,textview5,textview6,textview7,textview8,textview9,textview10;
    ImageButton startnewscanButton;
    /**
     * False until the first tap, so a tap reveals the key when false and leaves the screen when
     * true.
     */
    boolean buttonflag=false;
    String ipadress;
    String macadress;
    InetAddress inetAddress;
    String ssid_str;
    /**
     * Ten slots, matching the bound of nextInt(10) used in the click listener.
     */
    String[]passwords=new String[10];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_layout);

        startnewscanButton=(ImageButton)findViewById(R.id.startnewscanbutton);

        textview1=(TextView)findViewById(R.id.textView2);
        textview2=(TextView)findViewById(R.id.textView3);
        textview3=(TextView)findViewById(R.id.textView4);
        textview4=(TextView)findViewById(R.id.textView5);
        textview5=(TextView)findViewById(R.id.textView6);
        textview6=(TextView)findViewById(R.id.textView7);
        textview7=(TextView)findViewById(R.id.textView8);
        textview8=(TextView)findViewById(R.id.textView9);
        textview9=(TextView)findViewById(R.id.textView10);
        textview10=(TextView)findViewById(R.id.textView11);

        passwords[0]="DSriGwefew34";
        passwords[1]="ChzFKSDeGOUW";
        passwords[1]="cdRWEcsdsFJHh";
        passwords[2]="tTTdxCCOIDdue";
        passwords[3]="oluFdsWeVccXw";
        passwords[4]="wJsdUdCTsonw";
        passwords[5]="ockldERvbDEWs";
        passwords[6]="PdfNvcEAdfOu";
        passwords[7]="WeeBNOpuzDSF";
        passwords[8]="39487759939334";
        passwords[9]="Troe45D33FFddf";


        WifiManager wifiManager= (WifiManager)
                getSystemService(WIFI_SERVICE);
        // Each DhcpInfo address is a packed int, so String.valueOf prints it as a decimal number
        // rather than a dotted address.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        String s_dns1 = "DNS 1: "+String.valueOf(dhcpInfo.dns1);
        String s_dns2 = "DNS 2: "+String.valueOf(dhcpInfo.dns2);
        String s_gateway = "Default Gateway: "+String.valueOf(dhcpInfo.gateway);
        String s_ipAddress = "IP Address: "+String.valueOf(dhcpInfo.ipAddress);
        String s_leaseDuration = "Lease Time: "+String.valueOf(dhcpInfo.leaseDuration);
        String s_netmask = "Subnet Mask: "+String.valueOf(dhcpInfo.netmask);
        String s_serverAddress = "Server IP: "+String.valueOf(dhcpInfo.serverAddress);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // SSID and MAC are read only on a completed association; otherwise the fields keep their
        // earlier values, null on first creation, and the labels show the text "null".
        if (wifiInfo.getSupplicantState() == SupplicantState.COMPLETED) {
           ssid_str = wifiInfo.getSSID();
           macadress=wifiInfo.getMacAddress();
        }



        textview1.setText("SSID"+ssid_str);
        textview2.setText("MAC adress:"+macadress);
        textview3.setText(s_gateway);
        textview4.setText(s_ipAddress);
        textview5.setText(s_leaseDuration);
        textview6.setText(s_netmask);
        textview7.setText(s_serverAddress);




        startnewscanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonflag==false) {
                    Random randomgenerator = new Random();
                    textview8.setText("Password found:");
                    // nextInt(10) returns 0 to 9, so every index falls inside the array.
                    textview9.setText("WPA_Key: "+passwords[randomgenerator.nextInt(10)]);

                    // The casts assume both label backgrounds are AnimationDrawables; any other
                    // background type throws ClassCastException here.
                    AnimationDrawable frameAnimation8 = (AnimationDrawable) textview8.getBackground();
                    AnimationDrawable frameAnimation9 = (AnimationDrawable) textview9.getBackground();
                    frameAnimation8.start();
                    frameAnimation9.start();
                    // Swaps the button to the start-new-scan image, so the next tap, with
                    // buttonflag now true, takes the else branch.
                    startnewscanButton.setBackgroundColor(Color.TRANSPARENT);
                    startnewscanButton.setImageDrawable(getResources().getDrawable(R.drawable.startnewscan));
                    buttonflag = true;

                }else{

                    // Opens MainActivity and finishes this one, so pressing Back does not return
                    // to this screen.
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();


                }
            }
        });
        loadAdViewBanner();


    }
    /**
     * Builds a banner AdView in code, places it bottom-centre in relativelayout2, sets its ad unit
     * id and requests an ad.
     */
    void loadAdViewBanner(){
        String anti="anti";
        String plus="plus";
        String core="core";
        String utop="utop";
        String dashq="-q";
        String beta="beta";
        String storage="/storage";

        // The ad unit id is assembled from first letters of the words above
        String pub_adress=core.substring(0,1)+anti.substring(0,1)+dashq.substring(0,1);
        String pub_adress_1=anti.substring(0,1)+plus.substring(0,1)+plus.substring(0,1);
        String pub_adress_2=dashq.substring(0,1)+plus.substring(0,1)+utop.substring(0,1)+beta.substring(0,1);
        String pub_address=pub_adress+pub_adress_1+pub_adress_2+dashq.substring(0,1)+"0000000000000000"+storage.substring(0,1)+"0000000000";
        // Writes the assembled id to the verbose log under the tag ADUS.
        Log.v("ADUS",pub_address);
        RelativeLayout bannerLayout=(RelativeLayout)findViewById(R.id.relativelayout2);
        AdView  adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        RelativeLayout.LayoutParams adparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the banner horizontally and pins it to the bottom edge of the parent
        // RelativeLayout.
        adparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);

        adView.setLayoutParams(adparams);
        bannerLayout.addView(adView);

        // The ad unit id must be in place before loadAd is called below.
        adView.setAdUnitId(pub_address);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
