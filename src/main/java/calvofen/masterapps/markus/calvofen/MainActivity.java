package calvofen.masterapps.markus.calvofen;

import android.support.v7.app.AppCompatActivity;

/** Where the info screen's second tap returns. */
public class MainActivity extends AppCompatActivity {
}
